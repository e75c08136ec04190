/*
 * A compat text view that shows a chat timestamp and provides itself through ViewProvider.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ChatTimestampView extends AppCompatTextView implements ViewProvider {

    public ChatTimestampView(Context context) {
        super(context);
    }

    public ChatTimestampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTimestampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the timestamp layout under the parent; the cast needs that layout's root element to
     * be this class.
     */
    public static ChatTimestampView inflate(ViewGroup parent) {
        return (ChatTimestampView) ViewUtils.inflateFromParent(parent, R.layout.item_chat_timestamp_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with this view as both the target and the root searched for ids, once inflation
        // has finished.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
