/*
 * New-user guide row for the feed list, holding a follow-guide image and a tip text. It is built
 * from the item_feed_new_user_guide_tip layout by inflate, and onFinishInflate fills its two
 * fields through the generated binder. getView hands the widget to ViewProvider callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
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

/**
 * 描述：feed列表中的新用户引导
 */
public class ItemFeedNewUserGuideView extends LinearLayout implements ViewProvider {

    @Bind(R.id.image_find_user_and_follow)
    ImageView imageFindUserAndFollow;

    @Bind(R.id.text_empty_follow_guide_tip)
    TextView textEmptyFollowGuideTip;

    public ImageView getImageFindUserAndFollow() {
        return imageFindUserAndFollow;
    }

    public TextView getTextEmptyFollowGuideTip() {
        return textEmptyFollowGuideTip;
    }

    /**
     * Each constructor calls the matching superclass constructor directly rather than chaining.
     * None of them inflates children, so the fields stay null unless the widget comes from XML.
     */
    public ItemFeedNewUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFeedNewUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedNewUserGuideView(@NonNull Context context) {
        super(context);
    }

    public static ItemFeedNewUserGuideView inflate(ViewGroup parent) {
        // Throws ClassCastException if the root of the layout is not this class.
        return (ItemFeedNewUserGuideView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_new_user_guide_tip);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
