/*
 * Custom RelativeLayout for a user info header that only exposes its child views through getters;
 * other code fills and styles them. ButterKnife fills the fields in onFinishInflate, so they are
 * null while the constructors run and until the XML children are inflated. Callers must reach the
 * getters only after that point. The view is its own ViewProvider, returning itself from getView,
 * and overrides getTextSeeMore and getRecommendFollowRecycler from an implemented interface, so
 * code holding it through that interface reaches the same bound views.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.main.listener.RecommendFollowView;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;
import com.lorrofen.flow.widget.ProfileSendMessageLayout;

/**
 * Field names must match the names the binder writes to. They are left package-private so that the
 * binder in this package can assign them directly.
 */
public class UserInfoDetailView extends RelativeLayout implements ViewProvider, RecommendFollowView {

    @Bind(R.id.fl_follow_fans_more)
    RelativeLayout flFollowFansMore;

    @Bind(R.id.ll_recommend_user)
    LinearLayout llRecommendUser;
    @Bind(R.id.layout_user_label)
    RelativeLayout layoutUserLabel;
    @Bind(R.id.layout_profile_arrow)
    FrameLayout layoutProfileArrow;
    @Bind(R.id.image_profile_arrow)
    ImageView imageProfileArrow;
    @Bind(R.id.text_see_more)
    TextView textSeeMore;
    @Bind(R.id.recommend_follow_recycler)
    RecyclerView recommendFollowRecycler;
    /**
     * Unlike its neighbours, this field is bound through a separate module's R class. The layout
     * this view inflates from must therefore carry a view with that shared progress bar id.
     */
    @Bind(com.baidu.flow.share.R.id.progress_bar)
    ProgressBar recommendUserProgressBar;

    /**
     * The field name does not follow its id, avatar_viewholder, so a search by id will not reveal
     * this field's name.
     */
    @Bind(R.id.avatar_viewholder)
    AvatarWithSpecialIcon avatarWithSpecialIcon;

    @Bind(R.id.text_nick_name)
    FlowTextView textNickName;
    @Bind(R.id.text_follow_count)
    TextView textFollowCount;
    @Bind(R.id.layout_follow)
    LinearLayout layoutFollow;
    @Bind(R.id.text_fans_count)
    TextView textFansCount;
    @Bind(R.id.layout_fans)
    LinearLayout layoutFans;
    @Bind(R.id.layout_like)
    LinearLayout layoutLikes;
    @Bind(R.id.text_like_count)
    TextView textLikeCount;
    @Bind(R.id.text_personalized_signature)
    TextView textPersonalizedSignature;

    @Bind(R.id.text_has_v_user)
    TextView textHasVUser;
    @Bind(R.id.text_city)
    TextView textCity;
    @Bind(R.id.layout_school)
    FrameLayout layoutSchool;
    @Bind(R.id.text_school)
    TextView textSchool;
    @Bind(R.id.text_long_school)
    TextView textLongSchool;
    @Bind(R.id.image_live_tag)
    ImageView imageLiveTag;
    @Bind(R.id.layout_user_avatar)
    FrameLayout layoutUserAvatar;
    @Bind(R.id.text_zodiac)
    TextView textZodiac;
    @Bind(R.id.text_user_follow_relative)
    TextView textUserFollowRelative;

    @Bind(R.id.layout_user_profile_sign)
    LinearLayout layoutUserProfileSign;
    @Bind(R.id.layout_tag_user_info)
    LinearLayout tagContainer;
    @Bind(R.id.image_gender_icon)
    ImageView imageGenderIcon;
    @Bind(R.id.image_union_icon_gender)
    ImageView imageUnionGenderIcon;
    @Bind(R.id.layout_age)
    LinearLayout layoutAge;
    @Bind(R.id.text_age)
    TextView textAge;
    @Bind(R.id.layout_send_private_message)
    ProfileSendMessageLayout layoutSendMessage;
    @Bind(R.id.layout_follow_relation)
    FollowRelationLayout layoutFollowRelation;

    @Bind(R.id.container_user_achievement)
    LinearLayout containerUserAchievement;
    @Bind(R.id.text_user_achievement)
    TextView textUserAchievement;
    @Bind(R.id.view_red_point)
    View viewRedDot;
    @Bind(R.id.image_get_avatar_border)
    ImageView imageGetAvatarBorder;


    @Bind(R.id.view_vip)
    View viewVip;
    @Bind(R.id.tv_tobe_vip)
    TextView tvVip;

    @Bind(R.id.tv_my_visitor)
    TextView tvVisitor;
    @Bind(R.id.view_visitor_point)
    View viewVisitorRed;
    @Bind(R.id.btn_creator)
    ImageView buttonCreator;

    /**
     * The getters return the bound fields directly, with no checks. Every one yields null before
     * onFinishInflate has run and after the binder's unbind.
     */
    public RelativeLayout getFlFollowFansMore() {
        return flFollowFansMore;
    }

    public LinearLayout getLlRecommendUser() {
        return llRecommendUser;
    }

    public RelativeLayout getLayoutUserLabel() {
        return layoutUserLabel;
    }

    public FrameLayout getLayoutProfileArrow() {
        return layoutProfileArrow;
    }

    public ImageView getImageProfileArrow() {
        return imageProfileArrow;
    }

    /**
     * Overrides an interface method, so code that works through that interface gets this same
     * TextView. Like the other getters, it returns null before binding.
     */
    @Override
    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    @Override
    public RecyclerView getRecommendFollowRecycler() {
        return recommendFollowRecycler;
    }

    public ProgressBar getRecommendUserProgressBar() {
        return recommendUserProgressBar;
    }

    public FlowTextView getTextNickName() {
        return textNickName;
    }

    public TextView getTextFollowCount() {
        return textFollowCount;
    }

    public LinearLayout getLayoutFollow() {
        return layoutFollow;
    }

    public TextView getTextFansCount() {
        return textFansCount;
    }

    public LinearLayout getLayoutFans() {
        return layoutFans;
    }

    public LinearLayout getLayoutLikes() {
        return layoutLikes;
    }

    public TextView getTextLikeCount() {
        return textLikeCount;
    }

    public TextView getTextPersonalizedSignature() {
        return textPersonalizedSignature;
    }

    public AvatarWithSpecialIcon getAvatarWithSpecialIcon() {
        return avatarWithSpecialIcon;
    }

    public TextView getTextHasVUser() {
        return textHasVUser;
    }

    public TextView getTextCity() {
        return textCity;
    }

    public FrameLayout getLayoutSchool() {
        return layoutSchool;
    }

    public TextView getTextSchool() {
        return textSchool;
    }

    public TextView getTextLongSchool() {
        return textLongSchool;
    }

    public ImageView getImageLiveTag() {
        return imageLiveTag;
    }

    public FrameLayout getLayoutUserAvatar() {
        return layoutUserAvatar;
    }

    public TextView getTextZodiac() {
        return textZodiac;
    }

    public TextView getTextUserFollowRelative() {
        return textUserFollowRelative;
    }

    public LinearLayout getLayoutUserProfileSign() {
        return layoutUserProfileSign;
    }

    public LinearLayout getTagContainer() {
        return tagContainer;
    }

    public ImageView getImageGenderIcon() {
        return imageGenderIcon;
    }

    public ImageView getImageUnionGenderIcon() {
        return imageUnionGenderIcon;
    }

    public LinearLayout getLayoutAge() {
        return layoutAge;
    }

    public TextView getTextAge() {
        return textAge;
    }

    public ProfileSendMessageLayout getLayoutSendMessage() {
        return layoutSendMessage;
    }

    public FollowRelationLayout getLayoutFollowRelation() {
        return layoutFollowRelation;
    }

    public LinearLayout getContainerUserAchievement() {
        return containerUserAchievement;
    }

    public TextView getTextUserAchievement() {
        return textUserAchievement;
    }

    public View getViewRedDot() {
        return viewRedDot;
    }

    public ImageView getImageGetAvatarBorder() {
        return imageGetAvatarBorder;
    }

    public View getViewVip() {
        return viewVip;
    }

    public TextView getTvVip() {
        return tvVip;
    }

    public TextView getTvVisitor() {
        return tvVisitor;
    }

    public View getViewVisitorRed() {
        return viewVisitorRed;
    }

    public ImageView getButtonCreator() {
        return buttonCreator;
    }

    /**
     * All constructors chain to the three-argument form, passing null attributes and a zero
     * default style attribute. None of them binds fields, since the XML children do not exist yet.
     */
    public UserInfoDetailView(Context context) {
        this(context, null);
    }

    public UserInfoDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits until inflation finishes, because the children declared in XML are only added
     * after the constructor returns. Target and source are both this view, so ids are looked up
     * among its own descendants.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this same instance, so a ViewProvider caller gets the layout itself rather than a
     * wrapper or a child.
     */
    @Override
    public View getView() {
        return this;
    }
}
