/*
 * Lists four offline types: NONE plus three named content categories.
 */
package com.lorrofen.flow.commonui.image.type;

public enum OfflineType {
    NONE,
    FOLLOW,
    RECOMMEND,
    PICTURE_WALL,;
}
