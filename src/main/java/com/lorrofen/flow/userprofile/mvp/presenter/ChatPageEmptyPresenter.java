/*
 * Shows the empty-chat placeholder and picks the icon visibility and the tip text by whether the
 * chat page belongs to the user themself.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageEmptyModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatPageEmptyView;

public class ChatPageEmptyPresenter extends BasePresenter<ChatPageEmptyView, ChatPageEmptyModel> {
    public ChatPageEmptyPresenter(ChatPageEmptyView view) {
        super(view);
    }

    @Override
    public void bind(ChatPageEmptyModel model) {
        // On the user's own page the hi icon is removed and the first tip shows; for another user
        // the icon shows along with the second tip.
        view.getImageHiIcon().setVisibility(model.isUserSelf() ? View.GONE : View.VISIBLE);
        view.getTextEmptyTip().setText(model.isUserSelf() ?
                ResourceUtils.getString(R.string.text_chat_empty_first_tip) :
                ResourceUtils.getString(R.string.text_chat_empty_second_tip));
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden placeholder takes no layout space.
     */
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
