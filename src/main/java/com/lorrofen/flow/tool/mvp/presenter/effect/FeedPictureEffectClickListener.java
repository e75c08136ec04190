/*
 * Click listener for one picture-effect item: on click it reports that item's effect type to the
 * listener held by the presenter that created it.
 */
package com.lorrofen.flow.tool.mvp.presenter.effect;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.effect.FeedPictureEffectModel;

final class FeedPictureEffectClickListener implements View.OnClickListener {

    private final FeedPictureEffectPresenter presenter;
    private final FeedPictureEffectModel model;

    private FeedPictureEffectClickListener(FeedPictureEffectPresenter presenter, FeedPictureEffectModel model) {

        this.presenter = presenter;
        this.model = model;

    }

    public static View.OnClickListener create(FeedPictureEffectPresenter presenter, FeedPictureEffectModel model) {

        return new FeedPictureEffectClickListener(presenter, model);

    }

    @Override
    public void onClick(View v) {
        // Reads the presenter's listener field when the click arrives, not when this listener is
        // built, so a null field at that moment throws here.
        presenter.listener.onFilterSelected(model.getEffectType());

    }

}
