/*
 * Binds one picture-effect item view: the effect name, a text colour that marks the selected item,
 * a thumbnail loaded from the cropped picture file with an avatar transform, and a click listener.
 * Clicks go through FeedPictureEffectClickListener back to the listener stored here.
 */
package com.lorrofen.flow.tool.mvp.presenter.effect;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.listener.FilterSelectListener;
import com.lorrofen.flow.tool.mvp.model.effect.FeedPictureEffectModel;
import com.lorrofen.flow.tool.mvp.view.ItemFeedPictureEffectView;

import java.io.File;

public class FeedPictureEffectPresenter extends BasePresenter<ItemFeedPictureEffectView, FeedPictureEffectModel> {


    /**
     * Package-private so that FeedPictureEffectClickListener, in the same package, can read it
     * when a click arrives.
     */
    FilterSelectListener listener;

    public FeedPictureEffectPresenter(ItemFeedPictureEffectView view, FilterSelectListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(FeedPictureEffectModel model) {
        view.getTextEffectName().setText(model.getEffectType().getEffectName());
        view.getTextEffectName().setTextColor(ResourceUtils.getColor(model.isSelected() ? R.color.dark : R.color.cool_grey));
        view.getImagePictureEffect().load(new File(model.getCropPicturePath()), new ImageOptions[]{new ImageOptions().setTransformation(new AvatarTransform())});
        // A new listener is set on each bind, so a reused view reports the model it was last bound
        // to.
        view.setOnClickListener(FeedPictureEffectClickListener.create(this, model));
    }
}
