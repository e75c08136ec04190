package com.lorrofen.flow.listener;

/**
 * Items grouped under headers: each item's id and header id, and the position of an id.
 */
public interface StickyHeaderAdapter {

    long getItemId(int position);

    long getHeaderId(int position);

    long findPosition(long id);

    int getItemCount();
}
