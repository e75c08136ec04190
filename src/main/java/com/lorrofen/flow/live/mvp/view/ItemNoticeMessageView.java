/*
 * A single text view for notice lines that needs no layout file. create builds it in code from the
 * parent's context and gives its text a shadow, and getView returns the view itself for
 * ViewProvider use.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class ItemNoticeMessageView extends AppCompatTextView implements ViewProvider {
    public ItemNoticeMessageView(Context context) {
        super(context);
    }

    public ItemNoticeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemNoticeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemNoticeMessageView create(ViewGroup parent) {
        ItemNoticeMessageView itemNoticeMessageView = new ItemNoticeMessageView(parent.getContext());
        // Shadow with blur radius 1, no horizontal offset and a 1-pixel downward offset in the
        // black_30 color. The parent only supplies the context here, and the new view is not added
        // to it.
        itemNoticeMessageView.setShadowLayer(1,0,1, ResourceUtils.getColor(R.color.black_30));
        return itemNoticeMessageView;
    }


    @Override
    public View getView() {
        return this;
    }
}
