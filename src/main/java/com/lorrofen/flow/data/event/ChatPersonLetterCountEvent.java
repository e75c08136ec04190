package com.lorrofen.flow.data.event;

/**
 * @ClassName: ChatPersonLetterCountEvent
 * @Description:网络请求获取未读状态数量变化通知
 */

public class ChatPersonLetterCountEvent {
    //true 有，false 没有
    public boolean mIsTrue;

}
