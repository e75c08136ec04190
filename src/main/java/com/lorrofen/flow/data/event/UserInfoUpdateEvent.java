package com.lorrofen.flow.data.event;

/**
 * 用户信息更新
 */

public class UserInfoUpdateEvent {
}
