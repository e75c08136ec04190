/*
 * Presents one downloadable filter item in a video filter strip, built from a FilterItemModel.
 * bind styles the item from its selected flag, shows a loading indicator according to the model's
 * numeric state, installs a FeedVideoFilterTouchListener, and fills in the name and preview image.
 * The touch listener drives the press and release animations and calls dispatchItemClick, which
 * hands the model to the optional click callback.
 */
package com.lorrofen.flow.tool.mvp.presenter.filter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.view.ItemFeedVideoFilterView;

public class FeedVideoFilterPresenter extends BasePresenter<ItemFeedVideoFilterView, FilterDataResponse.FilterItemModel> {

    /**
     * Optional; while it is null, taps still animate but notify nobody.
     */
    private Callback2<FilterDataResponse.FilterItemModel> clickListener;

    public FeedVideoFilterPresenter(ItemFeedVideoFilterView view) {
        super(view);
    }

    public void setClickListener(Callback2<FilterDataResponse.FilterItemModel> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bind(FilterDataResponse.FilterItemModel model) {
        // Forces scale 1 only for unselected items, so a reused view does not keep the 0.95
        // pressed scale.
        if (!model.isSelected()) {
            view.getLayoutItemPreFilter().setScaleX(1.0f);
            view.getLayoutItemPreFilter().setScaleY(1.0f);
        }
        view.getTextFilterName().setTextColor(ResourceUtils.getColor(model.isSelected() ? R.color.flow_front_k : R.color.flow_front_d));
        if (model.isSelected()) {
            view.getTextFilterName().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.getLayoutItemPreFilter().setBackground(ResourceUtils.getDrawable(R.drawable.shape_select_filter_circle_picture_bg));
        } else {
            view.getTextFilterName().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.getLayoutItemPreFilter().setBackground(null);
        }
        // 0: not loaded, 1: loading, 2: loaded
        if (model.getState() == 0) {
            view.getLoadImg().setVisibility(View.VISIBLE);
        } else if (model.getState() == 1) {
            view.getLoadImg().setVisibility(View.VISIBLE);
            view.startLoading();
        } else if (model.getState() == 2) {
            view.stopLoading();
            view.getLoadImg().setVisibility(View.GONE);
        }

        view.getLayoutItemPreFilter().setOnTouchListener(FeedVideoFilterTouchListener.create(this, model));
        bindContent(model);
    }

    private void bindContent(FilterDataResponse.FilterItemModel model) {
        // An empty name leaves the previous text in place, which on a reused view may be another
        // item's name.
        if (!TextUtils.isEmpty(model.getName())) {
            view.getTextFilterName().setText(model.getName());
        }
        // An empty background URL falls back to a local drawable.
        if (!TextUtils.isEmpty(model.getBgurl())) {
            view.getImageFilterPreview().load(model.getBgurl(), new ImageOptions[0]);
        } else {
            view.getImageFilterPreview().load(R.drawable.yuantu, new ImageOptions[0]);
        }
    }

    /**
     * 分发事件
     */
    final void dispatchItemClick(FilterDataResponse.FilterItemModel model) {
        // Does nothing when no callback was set.
        if (clickListener != null) {
            clickListener.call(model);
        }
    }


    /**
     * 按下动画
     */
    final void animatePress() {
        // Press and release each run for 60 ms between scale 1 and 0.95 on both axes, mirrored so
        // that a tap ends at full size.
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_X.getName(), 1, 0.95f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_Y.getName(), 1, 0.95f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(60);
        animatorSet.start();

    }

    /**
     * 松开动画
     */
    final void animateRelease() {
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_X.getName(), 0.95f, 1);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_Y.getName(), 0.95f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(60);
        animatorSet.start();
    }

}
