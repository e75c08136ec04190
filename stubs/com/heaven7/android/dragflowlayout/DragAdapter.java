// Stand-in for com.heaven7.android.dragflowlayout.DragAdapter (DragFlowLayout, not served by any registry):
// gives the layout of an item view, binds an item to it, and reads the item back from the view.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class DragAdapter {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int position, Object data);

    public abstract Object getData(View itemView);
}
