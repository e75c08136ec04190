/*
 * A relative layout item for one music search result, showing its cover, name and singer. inflate
 * creates it from its layout. When inflation finishes, it binds the three children through the
 * matching binder and then attaches a DashPointDrawable to the two text views. Callers fill the
 * item through the getters.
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
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.DashPointDrawable;

public class ItemSearchMusicView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.image_music_cover)
    FlowImageView imageMusicCover;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.text_music_singer)
    TextView textMusicSinger;

    /**
     * Returns null until onFinishInflate has bound the fields.
     */
    public FlowImageView getImageMusicCover() {
        return imageMusicCover;
    }

    public TextView getTextMusicName() {
        return textMusicName;
    }

    public TextView getTextMusicSinger() {
        return textMusicSinger;
    }

    public ItemSearchMusicView(Context context) {
        super(context);
    }

    public ItemSearchMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSearchMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemSearchMusicView inflate(ViewGroup parent) {
        // The layout's root must be this class, or the cast throws.
        return (ItemSearchMusicView) ViewUtils.newInstance(parent, R.layout.item_search_music_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Must follow bind, which assigns textMusicSinger and textMusicName; before it both are
        // null.
        DashPointDrawable.attachTo(textMusicSinger);
        DashPointDrawable.attachTo(textMusicName);
    }

    @Override
    public View getView() {
        return this;
    }
}
