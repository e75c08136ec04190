/*
 * A text view for simple chat notices that gets HTML rendering from HtmlTextView and serves itself
 * through ViewProvider. Callers get it from inflate, which builds the notice layout under a parent
 * and casts the root, and onFinishInflate then runs the binding pass.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.html.HtmlTextView;

public class ChatSimpleNoticeView extends HtmlTextView implements ViewProvider {

    public ChatSimpleNoticeView(Context context) {
        super(context);
    }

    public ChatSimpleNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSimpleNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the notice layout for the given parent; the cast succeeds only when that layout's
     * root element is this class.
     */
    public static ChatSimpleNoticeView inflate(ViewGroup parent) {
        return (ChatSimpleNoticeView) ViewUtils.inflateFromParent(parent, R.layout.item_chat_simple_notice_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
