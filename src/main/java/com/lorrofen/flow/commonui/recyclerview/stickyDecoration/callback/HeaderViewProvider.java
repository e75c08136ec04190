package com.lorrofen.flow.commonui.recyclerview.stickyDecoration.callback;

import android.view.View;

/**
 * Supplies the group header of a list position. Positions with the same title form one group; a
 * null title or view means no header.
 */
public interface HeaderViewProvider {

    View getHeaderView(int position);

    String getHeaderTitle(int position);
}
