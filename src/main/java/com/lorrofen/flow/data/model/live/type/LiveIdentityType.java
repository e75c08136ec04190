/*
 * Maps the integer live-streaming permission codes 0 to 5 to named states, and maps a code back to
 * its state.
 */
package com.lorrofen.flow.data.model.live.type;

/**
 * 直播鉴权标记
 *
 */
public enum LiveIdentityType {
    LIVE_NON(0),
    LIVE_HAS_PERMISSION(1),
    LIVE_CANCEL_PERMISSION(2),
    LIVE_IDENTITY_CHECKING(3),
    LIVE_IDENTITY_FAIL(4),
    LIVE_PERMISSION_SUCCESS(5);

    public int getTypeValue() {
        return typeValue;
    }

    private int typeValue;

    LiveIdentityType(int typeValue) {
        this.typeValue = typeValue;
    }
    /**
     * Scans values() in order. A code with no matching constant, such as 7 or -1, falls back to
     * LIVE_NON instead of null.
     */
    public static LiveIdentityType get(int typeValue){
       for ( LiveIdentityType type : LiveIdentityType.values()){
           if(typeValue == type.getTypeValue()){
               return type;
           }
       }
        return LIVE_NON;
    }
}
