/*
 * Drives a slider panel that sets the strength of one filter item. bind reads the item's effect
 * value into the seek bar, each slider move reports a 0–1 fraction through FilterAlphaListener,
 * and the cancel and complete buttons hide the panel and report back. The alpha field is shared
 * state: bind seeds it, each seek overwrites it with the raw 0–100 progress, and handleItemClick
 * reads it when the user completes. The listener is read at event time, so it may be set before or
 * after bind.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.indicatorseekbar.SeekParams;
import com.lorrofen.flow.data.model.filter.FilterDataResponse.FilterItemModel;
import com.lorrofen.flow.listener.SimpleOnSeekChangeListener;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;

/**
 * 编辑滤镜alpha值设置
 */

public class FeedFilterAlphaPresenter extends BasePresenter<EditFeedFilterAlphaView, EditFeedFilterAlphaModel> {

    public interface FilterAlphaListener {

        void onSeekChanged(float alpha, FilterItemModel itemModel);

        void onCancel(FilterItemModel itemModel);

        void onComplete(float alpha, FilterItemModel itemModel);
    }

    /**
     * Last slider position on the 0–100 scale, kept undivided, unlike the value passed to
     * onSeekChanged.
     */
    float alpha;
    FilterAlphaListener listener;

    public void setListener(FilterAlphaListener listener) {
        this.listener = listener;
    }

    public FeedFilterAlphaPresenter(EditFeedFilterAlphaView view) {
        super(view);
        view.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void bind(EditFeedFilterAlphaModel model) {
        // The effect arrives as a string, so Float.valueOf throws NumberFormatException when it is
        // not numeric; for example, "50" gives 50.0.
        alpha = Float.valueOf(model.getFilterItemModel().getEffect());
        setAlpha(alpha);
        bindListeners(model.getFilterItemModel());
    }

    public void setAlpha(float alpha) {
        // The cast truncates, so 42.7 shows as 42.
        view.getIndicatorSeekBar().setProgress((int) alpha);
        view.getIndicatorSeekBar().invalidate();
    }

    private void bindListeners(final FilterItemModel model) {
        view.getIndicatorSeekBar().setOnSeekChangeListener(new SimpleOnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // A progress of 35 stores 35 here but reports 0.35 to the listener.
                alpha = seekParams.progress;
                if (listener != null) {
                    listener.onSeekChanged((float)seekParams.progress / 100, model);
                }
            }
        });

        // Both button handlers capture this item model, so each bind installs new handlers tied to
        // its own item.
        view.getTextCancelButton().setOnClickListener(FilterCancelClickListener.create(this, model));
        view.getTextCompleteButton().setOnClickListener(FilterItemClickListener.create(this, model));
    }

    /**
     * The complete button: hides the alpha panel and reports the raw 0–100 slider value (not
     * divided by 100 as in onSeekChanged) for this filter item.
     */
    static void handleItemClick(FeedFilterAlphaPresenter presenter, FilterItemModel model, View v) {
        presenter.view.setVisibility(View.GONE);
        if (presenter.listener != null) {
            presenter.listener.onComplete(presenter.alpha, model);
        }
    }
}
