/*
 * Stateless long-press handler for adapter child views that delegates to the static
 * NoticeMessageFragment.handleChildLongClick and returns its result.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeMessageChildLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * The class holds no fields, so one shared instance serves every adapter, and getInstance
     * always returns that instance.
     */
    private static final NoticeMessageChildLongClickListener INSTANCE = new NoticeMessageChildLongClickListener();

    private NoticeMessageChildLongClickListener() {
    }

    public static BaseQuickAdapter.OnItemChildLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return NoticeMessageFragment.handleChildLongClick(adapter, view, position);
    }
}
