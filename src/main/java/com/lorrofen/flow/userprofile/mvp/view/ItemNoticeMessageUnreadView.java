/*
 * A RelativeLayout row that shows an unread-message notice through textUnreadMessage. There is no
 * static factory here, so the row gets its field only when it is inflated from XML.
 * onFinishInflate then binds the text, and getView returns the layout itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemNoticeMessageUnreadView extends RelativeLayout implements ViewProvider {

    /**
     * Stays null for an instance built directly with a constructor, since onFinishInflate is not
     * called in that case.
     */
    @Bind(R.id.text_unread_message)
    TextView textUnreadMessage;

    public TextView getTextUnreadMessage() {
        return textUnreadMessage;
    }

    public ItemNoticeMessageUnreadView(Context context) {
        super(context);
    }

    public ItemNoticeMessageUnreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemNoticeMessageUnreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after super.onFinishInflate ensures that text_unread_message has been inflated.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
