/*
 * Relative layout for video cropping. It collects two text views, a recycler view, a cursor icon,
 * a top line view and a CropVideoCursorLayout, and exposes each through a getter. It holds no
 * logic of its own. ButterKnife fills every field in onFinishInflate, and every getter returns
 * null for an instance that was never inflated.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.CropVideoCursorLayout;

public class FeedVideoEditViewCropView extends RelativeLayout implements ViewProvider {

    /**
     * Bound to id text_crop_time, while the range text below uses text_crop_range_time.
     */
    @Bind(R.id.text_crop_time)
    TextView textCropTipTime;

    @Bind(R.id.text_crop_range_time)
    TextView textCropRangeTime;

    @Bind(R.id.crop_recyclerView)
    RecyclerView cropRecyclerView;

    @Bind(R.id.icon_crop_cursor_right)
    ImageView iconCropCursorRight;

    /**
     * Declared as plain View, so any child class with this id binds without a cast.
     */
    @Bind(R.id.view_top_line)
    View viewTopLine;
    @Bind(R.id.crop_Video_Cursor_Layout)
    CropVideoCursorLayout cropVideoCursorLayout;

    public TextView getTextCropTipTime() {
        return textCropTipTime;
    }

    public TextView getTextCropRangeTime() {
        return textCropRangeTime;
    }

    public RecyclerView getCropRecyclerView() {
        return cropRecyclerView;
    }

    public ImageView getIconCropCursorRight() {
        return iconCropCursorRight;
    }

    public View getViewTopLine() {
        return viewTopLine;
    }

    public CropVideoCursorLayout getCropVideoCursorLayout() {
        return cropVideoCursorLayout;
    }

    /**
     * Each constructor calls the matching RelativeLayout constructor directly; attrs may be null.
     */
    public FeedVideoEditViewCropView(@NonNull Context context) {
        super(context);
    }

    public FeedVideoEditViewCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoEditViewCropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All six fields become non-null here at once, since the binder fails outright if any id
        // is missing.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
