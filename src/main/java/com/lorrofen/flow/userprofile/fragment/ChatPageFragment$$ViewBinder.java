/*
 * Binds the eight view fields of a ChatPageFragment to views looked up by id in the given source,
 * and clears them again on unbind. bind finds each view as a required view and then casts it to
 * the field's declared type. The string passed with each id names the field, for the message
 * reported when that view cannot be found.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatPageFragment$$ViewBinder<T extends ChatPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of lines finds a view by id and then
        // casts it into the matching field of the target.
        View view;
        view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        view = finder.findRequiredView(source, R.id.recyclerView_chat, "field 'recyclerViewChat'");
        target.recyclerViewChat = finder.castView(view, R.id.recyclerView_chat, "field 'recyclerViewChat'");
        view = finder.findRequiredView(source, R.id.layout_chat_empty_view, "field 'chatPageEmptyView'");
        target.chatPageEmptyView = finder.castView(view, R.id.layout_chat_empty_view, "field 'chatPageEmptyView'");
        view = finder.findRequiredView(source, R.id.text_chat_tip, "field 'textChatTip'");
        target.textChatTip = finder.castView(view, R.id.text_chat_tip, "field 'textChatTip'");
        view = finder.findRequiredView(source, R.id.image_close_tip, "field 'imageCloseTip'");
        target.imageCloseTip = finder.castView(view, R.id.image_close_tip, "field 'imageCloseTip'");
        view = finder.findRequiredView(source, R.id.layout_chat_tip, "field 'layoutChatTip'");
        target.layoutChatTip = finder.castView(view, R.id.layout_chat_tip, "field 'layoutChatTip'");
        view = finder.findRequiredView(source, R.id.button_test_custom_message, "field 'buttonTestCustomMessage'");
        target.buttonTestCustomMessage = finder.castView(view, R.id.button_test_custom_message, "field 'buttonTestCustomMessage'");
    }

    @Override
    public void unbind(T target) {
        target.keyboardWithEmojiPanelLayout = null;
        target.customTitleBarItem = null;
        target.recyclerViewChat = null;
        target.chatPageEmptyView = null;
        target.textChatTip = null;
        target.imageCloseTip = null;
        target.layoutChatTip = null;
        target.buttonTestCustomMessage = null;
    }
}
