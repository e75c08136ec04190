/*
 * Carries one final Type value, chosen from three kinds of notice message; @ConstructorProperties
 * lets bean tools map the constructor argument to getType.
 */
package com.lorrofen.flow.data.event;

import java.beans.ConstructorProperties;

/**
 * <p>
 *     正在查看指定的通知的Fragment再次打开通知消息页面
 *     同类型消息刷新更新tip首页消息图标
 * </p>
 */

public class NoticeMessageRefreshEvent {

    private final Type type;

    public Type getType() {
        return type;
    }

    public enum Type{
        //①系统消息②Feed详情动态消息③推广消息
        NOTICE_MESSAGE, FEED_MESSAGE,PROMOTE_MESSAGE
    }

    @ConstructorProperties("type")
    public NoticeMessageRefreshEvent(Type type) {
        this.type = type;
    }
}
