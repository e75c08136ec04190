/*
 * A relative layout item with a title text and a picture-count text, built from its layout by
 * inflate. onFinishInflate binds both text views through the matching binder, and callers reach
 * them through the getters.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemMusicDetailTitleView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.text_picture_total_count)
    TextView textPictureTotalCount;

    /**
     * Both getters return null until binding has run in onFinishInflate.
     */
    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextPictureTotalCount() {
        return textPictureTotalCount;
    }

    public ItemMusicDetailTitleView(Context context) {
        super(context);
    }


    public ItemMusicDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMusicDetailTitleView inflate(ViewGroup parent) {
        // Fails with ClassCastException if the layout root is not this class.
        return (ItemMusicDetailTitleView) ViewUtils.newInstance(parent, R.layout.item_music_detail_title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come after super.onFinishInflate, once the children from the layout are attached.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
