package com.lorrofen.flow.data.event;

/**
 * Desction:找好友页面刷新请求框
 */
public class RefreshFindFriendPageEvent {

}
