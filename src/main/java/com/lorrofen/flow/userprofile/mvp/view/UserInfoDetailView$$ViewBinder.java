/*
 * Fills the view fields of a UserInfoDetailView from an inflated view hierarchy, and clears them
 * again. In bind, each assignment asks the finder for a required view by resource id in the
 * source, then casts it to the field's declared type. unbind sets the same fields back to null, so
 * a caller that reads the target's getters after unbinding gets null. The two methods must stay in
 * step: each field that bind sets has a matching null assignment in unbind, in the same order.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The binder is generic over T, so the same binder also serves subclasses of UserInfoDetailView.
 * It writes the target's package-private fields directly by name, which is why it sits in the same
 * package and why a renamed field must be renamed here too.
 */
public class UserInfoDetailView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.UserInfoDetailView> implements ButterKnife.ViewBinder<T> {
	/**
	 * Fields are assigned one at a time in the listed order. findRequiredView fails when an id is
	 * absent from the source, and castView fails when the found view is not of the field's type;
	 * in both cases the description string names the field. A failure stops bind part way, so the
	 * fields above it are set and those below keep their old values.
	 */
	@Override
	@SuppressWarnings("all")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Example: the view with id fl_follow_fans_more is fetched from the source, then castView
		// checks that it is a RelativeLayout before the assignment. The same id and description
		// are passed to both calls so that either step can report which field failed.
		target.flFollowFansMore = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.fl_follow_fans_more, "field 'flFollowFansMore'"), R.id.fl_follow_fans_more, "field 'flFollowFansMore'");
		target.llRecommendUser = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_recommend_user, "field 'llRecommendUser'"), R.id.ll_recommend_user, "field 'llRecommendUser'");
		target.layoutUserLabel = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_user_label, "field 'layoutUserLabel'"), R.id.layout_user_label, "field 'layoutUserLabel'");
		target.layoutProfileArrow = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_profile_arrow, "field 'layoutProfileArrow'"), R.id.layout_profile_arrow, "field 'layoutProfileArrow'");
		target.imageProfileArrow = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_profile_arrow, "field 'imageProfileArrow'"), R.id.image_profile_arrow, "field 'imageProfileArrow'");
		target.textSeeMore = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'"), R.id.text_see_more, "field 'textSeeMore'");
		target.recommendFollowRecycler = (android.support.v7.widget.RecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'"), R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'");
		// This id comes from another module's R class rather than this app's R, so the inflated
		// layout must contain the progress bar under that shared id or bind fails here.
		target.recommendUserProgressBar = (android.widget.ProgressBar) finder.castView((android.view.View) finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'recommendUserProgressBar'"), com.baidu.flow.share.R.id.progress_bar, "field 'recommendUserProgressBar'");
		target.textNickName = (com.lorrofen.flow.widget.FlowTextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_nick_name, "field 'textNickName'"), R.id.text_nick_name, "field 'textNickName'");
		target.textFollowCount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_follow_count, "field 'textFollowCount'"), R.id.text_follow_count, "field 'textFollowCount'");
		target.layoutFollow = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_follow, "field 'layoutFollow'"), R.id.layout_follow, "field 'layoutFollow'");
		target.textFansCount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_fans_count, "field 'textFansCount'"), R.id.text_fans_count, "field 'textFansCount'");
		target.layoutFans = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_fans, "field 'layoutFans'"), R.id.layout_fans, "field 'layoutFans'");
		target.layoutLikes = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_like, "field 'layoutLikes'"), R.id.layout_like, "field 'layoutLikes'");
		target.textLikeCount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_like_count, "field 'textLikeCount'"), R.id.text_like_count, "field 'textLikeCount'");
		target.textPersonalizedSignature = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_personalized_signature, "field 'textPersonalizedSignature'"), R.id.text_personalized_signature, "field 'textPersonalizedSignature'");
		// The field name and the id differ here (avatar_viewholder vs avatarWithSpecialIcon), as
		// they do for tagContainer below. Renaming either side means changing both the @Bind
		// annotation on the target and this line.
		target.avatarWithSpecialIcon = (com.lorrofen.flow.widget.AvatarWithSpecialIcon) finder.castView((android.view.View) finder.findRequiredView(source, R.id.avatar_viewholder, "field 'avatarWithSpecialIcon'"), R.id.avatar_viewholder, "field 'avatarWithSpecialIcon'");
		target.textHasVUser = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_has_v_user, "field 'textHasVUser'"), R.id.text_has_v_user, "field 'textHasVUser'");
		target.textCity = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_city, "field 'textCity'"), R.id.text_city, "field 'textCity'");
		target.layoutSchool = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_school, "field 'layoutSchool'"), R.id.layout_school, "field 'layoutSchool'");
		target.textSchool = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_school, "field 'textSchool'"), R.id.text_school, "field 'textSchool'");
		target.textLongSchool = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_long_school, "field 'textLongSchool'"), R.id.text_long_school, "field 'textLongSchool'");
		target.imageLiveTag = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_live_tag, "field 'imageLiveTag'"), R.id.image_live_tag, "field 'imageLiveTag'");
		target.layoutUserAvatar = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'"), R.id.layout_user_avatar, "field 'layoutUserAvatar'");
		target.textZodiac = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_zodiac, "field 'textZodiac'"), R.id.text_zodiac, "field 'textZodiac'");
		target.textUserFollowRelative = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_user_follow_relative, "field 'textUserFollowRelative'"), R.id.text_user_follow_relative, "field 'textUserFollowRelative'");
		target.layoutUserProfileSign = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_user_profile_sign, "field 'layoutUserProfileSign'"), R.id.layout_user_profile_sign, "field 'layoutUserProfileSign'");
		target.tagContainer = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_tag_user_info, "field 'tagContainer'"), R.id.layout_tag_user_info, "field 'tagContainer'");
		target.imageGenderIcon = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_gender_icon, "field 'imageGenderIcon'"), R.id.image_gender_icon, "field 'imageGenderIcon'");
		target.imageUnionGenderIcon = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_union_icon_gender, "field 'imageUnionGenderIcon'"), R.id.image_union_icon_gender, "field 'imageUnionGenderIcon'");
		target.layoutAge = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge'"), R.id.layout_age, "field 'layoutAge'");
		target.textAge = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_age, "field 'textAge'"), R.id.text_age, "field 'textAge'");
		target.layoutSendMessage = (com.lorrofen.flow.widget.ProfileSendMessageLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_send_private_message, "field 'layoutSendMessage'"), R.id.layout_send_private_message, "field 'layoutSendMessage'");
		target.layoutFollowRelation = (com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_follow_relation, "field 'layoutFollowRelation'"), R.id.layout_follow_relation, "field 'layoutFollowRelation'");
		target.containerUserAchievement = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.container_user_achievement, "field 'containerUserAchievement'"), R.id.container_user_achievement, "field 'containerUserAchievement'");
		target.textUserAchievement = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_user_achievement, "field 'textUserAchievement'"), R.id.text_user_achievement, "field 'textUserAchievement'");
		// Fields typed as plain View skip castView, since any found view already fits the field;
		// viewVip and viewVisitorRed below are bound the same way.
		target.viewRedDot = (android.view.View) finder.findRequiredView(source, R.id.view_red_point, "field 'viewRedDot'");
		target.imageGetAvatarBorder = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.image_get_avatar_border, "field 'imageGetAvatarBorder'"), R.id.image_get_avatar_border, "field 'imageGetAvatarBorder'");
		target.viewVip = (android.view.View) finder.findRequiredView(source, R.id.view_vip, "field 'viewVip'");
		target.tvVip = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_tobe_vip, "field 'tvVip'"), R.id.tv_tobe_vip, "field 'tvVip'");
		target.tvVisitor = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_my_visitor, "field 'tvVisitor'"), R.id.tv_my_visitor, "field 'tvVisitor'");
		target.viewVisitorRed = (android.view.View) finder.findRequiredView(source, R.id.view_visitor_point, "field 'viewVisitorRed'");
		target.buttonCreator = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_creator, "field 'buttonCreator'"), R.id.btn_creator, "field 'buttonCreator'");
	}

	/**
	 * Drops every view reference held by the target, so the target no longer keeps the hierarchy
	 * reachable. Until bind runs again, each getter on the target returns null.
	 */
	@Override
	public void unbind(T target) {
		target.flFollowFansMore = null;
		target.llRecommendUser = null;
		target.layoutUserLabel = null;
		target.layoutProfileArrow = null;
		target.imageProfileArrow = null;
		target.textSeeMore = null;
		target.recommendFollowRecycler = null;
		target.recommendUserProgressBar = null;
		target.textNickName = null;
		target.textFollowCount = null;
		target.layoutFollow = null;
		target.textFansCount = null;
		target.layoutFans = null;
		target.layoutLikes = null;
		target.textLikeCount = null;
		target.textPersonalizedSignature = null;
		target.avatarWithSpecialIcon = null;
		target.textHasVUser = null;
		target.textCity = null;
		target.layoutSchool = null;
		target.textSchool = null;
		target.textLongSchool = null;
		target.imageLiveTag = null;
		target.layoutUserAvatar = null;
		target.textZodiac = null;
		target.textUserFollowRelative = null;
		target.layoutUserProfileSign = null;
		target.tagContainer = null;
		target.imageGenderIcon = null;
		target.imageUnionGenderIcon = null;
		target.layoutAge = null;
		target.textAge = null;
		target.layoutSendMessage = null;
		target.layoutFollowRelation = null;
		target.containerUserAchievement = null;
		target.textUserAchievement = null;
		target.viewRedDot = null;
		target.imageGetAvatarBorder = null;
		target.viewVip = null;
		target.tvVip = null;
		target.tvVisitor = null;
		target.viewVisitorRed = null;
		target.buttonCreator = null;
	}
}
