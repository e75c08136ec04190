/*
 * Copies the title bar, chat history list and empty-state view out of an inflated layout into the
 * matching fields of a ChatHistoryPageFragment, and nulls them again on unbind, so the fragment
 * must be bound before it touches those fields.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.userprofile.mvp.view.ChatPageEmptyView;

public class ChatHistoryPageFragment$$ViewBinder<T extends com.lorrofen.flow.userprofile.fragment.ChatHistoryPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so a layout
        // lacking any of these three views stops binding at that point.
        view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        view = finder.findRequiredView(source, R.id.recyclerView_chat_history, "field 'recyclerViewChatHistory'");
        target.recyclerViewChatHistory = finder.castView(view, R.id.recyclerView_chat_history, "field 'recyclerViewChatHistory'");
        view = finder.findRequiredView(source, R.id.layout_chat_empty_view, "field 'chatPageEmptyView'");
        target.chatPageEmptyView = finder.castView(view, R.id.layout_chat_empty_view, "field 'chatPageEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.customTitleBarItem = null;
        target.recyclerViewChatHistory = null;
        target.chatPageEmptyView = null;
    }
}
