/*
 * An effect item with a name text and a preview image, both exposed through getters. inflate
 * builds it from its layout, onFinishInflate binds the two fields through the generated binder,
 * and getView returns the item itself.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemFeedPictureEffectView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_effect_name)
    TextView textEffectName;
    @Bind(R.id.image_picture_effect)
    FlowImageView imagePictureEffect;


    public TextView getTextEffectName() {
        return textEffectName;
    }

    public FlowImageView getImagePictureEffect() {
        return imagePictureEffect;
    }

    public ItemFeedPictureEffectView(Context context) {
        super(context);
    }

    public ItemFeedPictureEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedPictureEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedPictureEffectView inflate(ViewGroup parent) {
        // The cast needs the root of item_feed_picture_effect_view to be this class, or it throws
        // ClassCastException.
        return (ItemFeedPictureEffectView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_picture_effect_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before this runs the getters return null; an item built directly with a constructor
        // never reaches it and keeps null fields.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
