/*
 * Stateless long-press handler for adapter child views, kept as one shared instance, that returns
 * whatever NoticeMessageUnReadFragment.handleChildLongClick returns for the adapter, view and
 * position.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeMessageUnReadLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    private static final NoticeMessageUnReadLongClickListener INSTANCE = new NoticeMessageUnReadLongClickListener();

    private NoticeMessageUnReadLongClickListener() {
    }

    public static BaseQuickAdapter.OnItemChildLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // This boolean is what the adapter receives as the long-click result.
        return NoticeMessageUnReadFragment.handleChildLongClick(adapter, view, position);
    }
}
