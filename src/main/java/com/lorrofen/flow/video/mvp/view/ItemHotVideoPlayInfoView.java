/*
 * Holds the play-info panel of a hot video: title and author text, five VideoOperateView controls,
 * a next-title view and a video description image and text. All are located after inflation and
 * exposed through getters. Unlike the other two item views here, it has no static inflate helper.
 * It is bound only when a layout naming this class is inflated and Android calls onFinishInflate,
 * which hands the view to ButterKnife.
 */
package com.lorrofen.flow.video.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.video.widget.VideoOperateView;

public class ItemHotVideoPlayInfoView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_content)
    TextView tvTitle;

    @Bind(R.id.text_author_desc)
    TextView tvDesc;

    @Bind(R.id.view_zan)
    VideoOperateView viewZan;

    @Bind(R.id.view_cai)
    VideoOperateView viewCai;

    @Bind(R.id.view_later)
    VideoOperateView viewLater;

    @Bind(R.id.view_collect)
    VideoOperateView viewCollect;

    @Bind(R.id.view_share)
    VideoOperateView viewShare;

    /**
     * Kept as plain View, so callers get no text methods from it without their own cast.
     */
    @Bind(R.id.tv_next_title)
    View viewNextTitle;

    @Bind(R.id.img_video_desc)
    View viewVideoDesc;

    @Bind(R.id.tv_video_desc)
    TextView tvVideoDesc;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public VideoOperateView getViewZan() {
        return viewZan;
    }

    public VideoOperateView getViewCai() {
        return viewCai;
    }

    public VideoOperateView getViewLater() {
        return viewLater;
    }

    public VideoOperateView getViewCollect() {
        return viewCollect;
    }

    public VideoOperateView getViewShare() {
        return viewShare;
    }

    public View getViewNextTitle() {
        return viewNextTitle;
    }

    public View getViewVideoDesc() {
        return viewVideoDesc;
    }

    public TextView getTvVideoDesc() {
        return tvVideoDesc;
    }

    /**
     * Chains to the three-argument form with null attributes and no default style. An instance
     * created this way is not inflated, so its fields stay null.
     */
    public ItemHotVideoPlayInfoView(Context context) {
        this(context, null);
    }

    public ItemHotVideoPlayInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemHotVideoPlayInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Children exist only after inflation of this element finishes, which is why binding happens
     * here and not in a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This view is both the target and the root searched for the ids.
        ButterKnife.bind(this, this);
    }
}
