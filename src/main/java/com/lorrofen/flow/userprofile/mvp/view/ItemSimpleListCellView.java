/*
 * Cell layout for a user entry: a LinearLayout inflated from item_simple_list_cell_view holding an
 * avatar, three text views, a follow control, an image_has_v marker, an include_line layout and a
 * text_no_like label. onFinishInflate binds them through ItemSimpleListCellView$$ViewBinder, and
 * the getters give callers direct access to fill them per item. It implements HasItemView, and
 * getView returns the cell itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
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
import com.lorrofen.flow.commonui.framework.mvp.HasItemView;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

/**
 * Description 用来显示用户的Cell的Layout
 */
public class ItemSimpleListCellView extends LinearLayout implements HasItemView {

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.text_main)
    FlowTextView textMain;
    @Bind(R.id.text_sub_main)
    TextView textSubMain;
    @Bind(R.id.text_subtext)
    TextView textSubtext;
    @Bind(R.id.layout_follow_button)
    FollowRelationLayout layoutFollowButton;
    @Bind(R.id.image_has_v)
    ImageView imageHasV;
    /**
     * The view found under include_line must be a LinearLayout, or the cast in bind fails.
     */
    @Bind(R.id.include_line)
    LinearLayout includeLine;
    @Bind(R.id.text_no_like)
    TextView textNoLike;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public FlowTextView getTextMain() {
        return textMain;
    }

    public TextView getTextSubMain() {
        return textSubMain;
    }

    public TextView getTextSubtext() {
        return textSubtext;
    }

    public FollowRelationLayout getLayoutFollowButton() {
        return layoutFollowButton;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public LinearLayout getIncludeLine() {
        return includeLine;
    }

    public TextView getTextNoLike() {
        return textNoLike;
    }

    public ItemSimpleListCellView(Context context) {
        this(context, null);
    }

    public ItemSimpleListCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSimpleListCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires the layout's root element to be this class, since the result is cast; a different
     * root throws ClassCastException here.
     */
    public static ItemSimpleListCellView inflate(ViewGroup parent) {
        return (ItemSimpleListCellView) ViewUtils.inflateFromParent(parent, R.layout.item_simple_list_cell_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with the cell as both target and source, so lookups search only this cell's own
        // children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
