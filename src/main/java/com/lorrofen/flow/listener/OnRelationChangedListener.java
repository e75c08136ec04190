package com.lorrofen.flow.listener;

/**
 * Told when the follow relation with a user changed from a list cell.
 */
public interface OnRelationChangedListener {

    void onRelationChanged(long userId, int relation);
}
