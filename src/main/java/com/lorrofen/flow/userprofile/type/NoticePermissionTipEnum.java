/*
 * Pairs each notice-permission reminder page constant with the fixed string key that identifies
 * it.
 */
package com.lorrofen.flow.userprofile.type;

public enum  NoticePermissionTipEnum {
    /**
     * 设置权限提醒页面
     */
    PAGE_NOTICE("page_notice"),
    PAGE_CHAT("page_chat");
    private final String value;

    public String getValue() {
        return value;
    }

    private NoticePermissionTipEnum(String value) {
        this.value = value;
    }
}
