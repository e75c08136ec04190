/*
 * Enum that maps integer codes to notification types; it has one constant, code 1, for a blacklist
 * change.
 */
package com.lorrofen.flow.data.model.im.type;

/**
 * @Description: IM黑名单变动类型
 */
public enum IMNotificationType {

    //黑名单发生变化
    NOTIFICATION_BLACK_LIST_CHANGE(1);
    private int value;

    IMNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in order, so get(1) returns the blacklist constant and any other value
     * returns null.
     */
    public static IMNotificationType get(int value) {
        for(IMNotificationType type:IMNotificationType.values()){
            if(type.getValue() == value){
                return type;
            }
        }
        return null;
    }
}
