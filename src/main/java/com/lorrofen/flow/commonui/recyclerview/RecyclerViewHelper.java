package com.lorrofen.flow.commonui.recyclerview;

/**
 * The name some lists use for the pulling list's callbacks; its nested listeners are those of
 * RecyclerListeners.
 */
public interface RecyclerViewHelper extends RecyclerListeners {
}
