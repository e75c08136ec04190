/*
 * Holds one row built from R.layout.item_video_after_look_view: a selection checkbox image, cover
 * image, duration, two progress views, information text, user name and a watch-progress tip.
 * inflate creates the row under a parent. onFinishInflate then binds the children through
 * ButterKnife, and callers read them through the getters or getView.
 */
package com.lorrofen.flow.video.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemVideoAfterLookView extends LinearLayout implements ViewProvider {
    @Bind(R.id.image_select_checkbox_button)
    ImageView imageSelectCheckbox;

    @Bind(R.id.image_video_cover)
    ImageView imageVideoCover;

    @Bind(R.id.text_video_duration)
    TextView textVideoDuration;

    /**
     * This class never sizes or colours either progress view itself; callers get them through
     * getProgressWatch and getProgressBlackBg.
     */
    @Bind(R.id.progress_watch)
    View progressWatch;

    @Bind(R.id.progress_black_bg)
    View progressBlackBg;

    @Bind(R.id.text_video_information)
    TextView textVideoInformation;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.text_watch_progress_tip)
    TextView textWatchProgressTip;

    public ImageView getImageSelectCheckbox() {
        return imageSelectCheckbox;
    }

    public ImageView getImageVideoCover() {
        return imageVideoCover;
    }

    public TextView getTextVideoDuration() {
        return textVideoDuration;
    }

    public View getProgressWatch() {
        return progressWatch;
    }

    public View getProgressBlackBg() {
        return progressBlackBg;
    }

    public TextView getTextVideoInformation() {
        return textVideoInformation;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public TextView getTextWatchProgressTip() {
        return textWatchProgressTip;
    }

    /**
     * Chains to the three-argument form with null attributes and no default style. Built this way
     * rather than inflated, the row never binds its children.
     */
    public ItemVideoAfterLookView(Context context) {
        this(context, null);
    }

    public ItemVideoAfterLookView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemVideoAfterLookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The cast requires the layout's root element to be this class; otherwise ClassCastException
     * is thrown.
     */
    public static ItemVideoAfterLookView inflate(ViewGroup parent) {
        return (ItemVideoAfterLookView) ViewUtils.inflateFromParent(parent, R.layout.item_video_after_look_view);
    }

    /**
     * Binding runs after super so that it sees the fully inflated children. Before this point the
     * getters return null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
