/*
 * A row view for one user search result. It is created from the item_search_user_view layout,
 * binds its child views once inflation finishes, and exposes them through getters so other code
 * can fill in avatar, name, ids, fan count and follow state. It returns itself as its ViewProvider
 * view.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemSearchUserView extends RelativeLayout implements ViewProvider {

    //主头像
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.image_user_has_v)
    ImageView imageHasV;

    @Bind(R.id.text_user_flow_id)
    TextView textUserFlowId;

    @Bind(R.id.text_user_fans)
    TextView textUserFans;

    @Bind(R.id.image_item_delete)
    ImageView imageItemDelete;

    @Bind(R.id.text_recommend_desc)
    TextView textRecommendDesc;

    @Bind(R.id.layout_sub_info)
    LinearLayout layoutSubInfo;

    //关注按钮
    @Bind(R.id.view_follow_button)
    FollowRelationLayout followButton;

    /**
     * All three constructors only delegate to RelativeLayout; the bound fields stay null until
     * onFinishInflate runs.
     */
    public ItemSearchUserView(Context context) {
        super(context);
    }

    public ItemSearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSearchUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextUserFlowId() {
        return textUserFlowId;
    }

    public TextView getTextUserFans() {
        return textUserFans;
    }

    public ImageView getImageItemDelete() {
        return imageItemDelete;
    }

    public TextView getTextRecommendDesc() {
        return textRecommendDesc;
    }

    public LinearLayout getLayoutSubInfo() {
        return layoutSubInfo;
    }

    public FollowRelationLayout getFollowButton() {
        return followButton;
    }

    /**
     * Inflates the row layout against the parent through ViewUtils. The cast requires the layout's
     * root element to be this class, otherwise it throws ClassCastException.
     */
    public static ItemSearchUserView inflate(ViewGroup viewGroup) {
        return (ItemSearchUserView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_search_user_view);
    }

    @Override
    protected void onFinishInflate() {
        // super runs first and binding comes after, because the children only exist once inflation
        // has finished. Getters called before this point return null.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        // The row is itself the provided view, so callers can add it to a parent directly.
        return this;
    }
}
