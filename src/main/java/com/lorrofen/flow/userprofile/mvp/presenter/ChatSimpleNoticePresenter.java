/*
 * Renders a system notice as HTML text and sends taps on its links through
 * SimpleNoticeLinkCallback to onLinkClick, which opens any non-empty URL with SchemeRouter and the
 * view's context.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.TextUtils;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.userprofile.mvp.model.ChatSimpleNoticeModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatSimpleNoticeView;

public class ChatSimpleNoticePresenter extends BasePresenter<ChatSimpleNoticeView, ChatSimpleNoticeModel> {

    public ChatSimpleNoticePresenter(ChatSimpleNoticeView view) {
        super(view);
    }

    @Override
    public void bind(ChatSimpleNoticeModel model) {
        view.setHtmlText(model.getMessage().getContent());
        view.setLinkClickListener(SimpleNoticeLinkCallback.create(this));
    }

    static void onLinkClick(ChatSimpleNoticePresenter presenter, String url) {
        // TextUtils.isEmpty is true for both null and an empty string, so such links are ignored.
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.open(presenter.view.getContext(), url, "");
        }
    }

}
