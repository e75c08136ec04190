/*
 * Drives a user profile screen from a UserInfoDataEntity. bind fills the profile widgets, stores
 * the shown user's id and follow relation in currentUserId and currentFollowRelation, wires the
 * click handlers and, for someone else's profile, starts the recommendation fetch through the
 * RecommendUserAnimator. Later relation changes arrive through onFollowRelationChanged. It applies
 * them only when the id matches currentUserId, so bind must run first. Relation codes 0 and 2 show
 * the follow button, while 1 and 3 show the message bar instead. Click handlers open follow and
 * fans lists, the editor, chat, avatar preview and achievement sharing, and report statistics.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.UserFollowListEntity;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.main.helper.AchievementShareHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.share.RankStarShare;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.activity.FansPageActivity;
import com.lorrofen.flow.userprofile.activity.FollowPageActivity;
import com.lorrofen.flow.userprofile.activity.MyVisitorActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileEditorActivity;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.userprofile.helper.RecommendUserAnimator;
import com.lorrofen.flow.userprofile.mvp.model.UserInfoDetailModel;
import com.lorrofen.flow.userprofile.mvp.view.UserInfoDetailView;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 个人主页页面逻辑
 */

public class UserProfilePresenter extends BasePresenter<UserInfoDetailView, UserInfoDetailModel> {

    /**
     * Id of the profile being shown, set in bind. It filters relation updates in
     * onFollowRelationChanged and decides in onFollowClick whether to trust currentFollowRelation
     * or the relation stored on the clicked userInfo.
     */
    private long currentUserId;
    /**
     * Latest known relation code for currentUserId. bind seeds it from userInfo and
     * onFollowRelationChanged overwrites it.
     */
    private int currentFollowRelation;
    /**
     * Built in the constructor over the same view, so it is set before any other method runs. It
     * fetches recommended users and animates the profile arrow.
     */
    final RecommendUserAnimator profileHelper;

    public RecommendUserAnimator getProfileHelper() {
        return profileHelper;
    }

    /**
     * Chat statistics string set from outside. openChat passes it to the chat page when the
     * activity intent has no such extra, and reports a page action when it is non-empty.
     */
    private String chatStatisticArgs;

    public void setChatStatisticArgs(String chatStatisticArgs) {
        this.chatStatisticArgs = chatStatisticArgs;
    }

    public UserProfilePresenter(UserInfoDetailView userInfoDetailView) {
        super(userInfoDetailView);
        // The animator gets the view, not the presenter, so it talks to the screen directly.
        profileHelper = new RecommendUserAnimator(userInfoDetailView);
    }

    /**
     * Shared path for relation updates: it derives the one-way flag and lets updateFollowRelation
     * persist the code and restyle the buttons.
     */
    private void bindFollowRelation(int followRelation, long userId) {
        boolean needFollowRelation = isFollowRelationOneWay(followRelation);
        updateFollowRelation(needFollowRelation, userId, followRelation);
    }

    /**
     * True only for codes 0 and 2, the states in which the follow action is offered; any other
     * code, including 1 and 3, returns false.
     */
    private boolean isFollowRelationOneWay(int followRelation) {
        return followRelation == 0 || followRelation == 2;
    }

    /**
     * Sets the plain nickname and the avatar with an empty border path; unlike bindUserInfo it
     * applies no VIP nickname styling.
     */
    public void bindNameAndAvatar(String userNickName, String userAvatar) {
        view.getTextNickName().setText(userNickName);
        view.getAvatarWithSpecialIcon().setAvatarImages(userAvatar, "");
    }

    /**
     * Starts a recommendation request for the given id.
     */
    public void updateProfileUserId(long userId) {
        if (profileHelper != null)
            profileHelper.requestRecommendUsersFrom(userId);
    }

    /**
     * Updates for other users are ignored. For example, (1, 42) with currentUserId 42 stores 1 and
     * rebinds, which hides the follow layout and shows the message bar.
     */
    public void onFollowRelationChanged(int followRelation, long userId) {
        if (userId == currentUserId) {
            currentFollowRelation = followRelation;
            bindFollowRelation(followRelation, userId);
        }
    }

    /**
     * Order matters: bindUserInfo runs before the fields are set, so it reads the relation from
     * userInfo. loadProfileData reads currentUserId, so it must come after the assignment. The
     * parent page type, not a relation, goes into bindClickListeners.
     */
    @Override
    public void bind(UserInfoDetailModel model) {
        UserInfoDataEntity userInfo = model.getUserBasicProfileInfo();
        bindUserInfo(userInfo, model.isFromLiveJump());
        currentUserId = userInfo.getUserId();
        currentFollowRelation = userInfo.getFollowRelation();
        bindClickListeners(currentUserId, model.getParentType(), userInfo);
        loadProfileData(model.isFromUserRefresh());
    }

    /**
     * 获取个人主页相关信息
     */
    private void loadProfileData(boolean isFromUserRefresh) {
        // Own profiles skip recommendations entirely. When the helper reports no more
        // recommendations, the method returns before the arrow animation and the fetch.
        if (!ProfileHelper.isSelf(currentUserId)) {
            if (!profileHelper.hasMoreRecommend()) {
                return;
            }
            profileHelper.animateArrow(currentUserId);
            profileHelper.fetchRecommendFollow(currentUserId, false, isFromUserRefresh);
        }

    }

    /**
     * @param userInfo
     *  基本信息展示
     */
    public void bindUserInfo(final UserInfoDataEntity userInfo, boolean isFromLiveJump) {
        //个人基本信息
        //用户昵称
        if (userInfo.isVipUser()) {
            // VIP users get the profile-specific nickname styling. Other users get plain text, and
            // all four compound drawables are cleared from the nickname view.
            view.getTextNickName().setTextForProfile(userInfo.getNickName());
        } else {
            //普通用户个人主页不需要暗黑主题背景设置
            view.getTextNickName().setText(userInfo.getNickName());
            view.getTextNickName().setCompoundDrawables(null, null, null, null);
        }


        //用户头像
        bindAvatar(userInfo, isFromLiveJump);

        //年龄和性别
        bindGenderAndAge(userInfo);

        //地理位置
        bindCity(userInfo);

        //绑定学校信息(user_label_label_layout)
        bindSchool(userInfo.getSchoolInfo());

        // Uses the relation on userInfo because currentFollowRelation is only assigned after
        // bindUserInfo returns.
        bindFollowButton(userInfo, userInfo.getFollowRelation());

        // Builds the relation line only when both the description and the list are present;
        // otherwise only the visibility of the relation text is set.
        bindUserFollowList(userInfo);

        // The badge shows when the VIP flag or the official flag equals 1; a missing authInfo
        // yields empty text rather than null.
        boolean isHasVUserContent = userInfo.getVipFlag() == 1 || userInfo.getOfficialFlag() == 1;

        view.getTextHasVUser().setVisibility(isHasVUserContent ? View.VISIBLE : View.GONE);
        view.getTextHasVUser().setText(TextUtils.isEmpty(userInfo.getAuthInfo()) ? "" : userInfo.getAuthInfo());

        //个性签名
        boolean hasTextPersonalized = !TextUtils.isEmpty(userInfo.getSignature());
        view.getTextPersonalizedSignature().setVisibility(hasTextPersonalized ? View.VISIBLE : View.GONE);
        view.getTextPersonalizedSignature().setText(hasTextPersonalized ? userInfo.getSignature() : "");

        //关注数
        view.getTextFollowCount().setText(FormatUtils.formatCount(userInfo.getMefollow(), "W"));
        // A negative count hides the whole follow item; zero or more is shown with the "W" suffix
        // formatting.
        view.getLayoutFollow().setVisibility(userInfo.getMefollow() < 0 ? View.GONE : View.VISIBLE);

        //点赞数
        view.getTextLikeCount().setText(FormatUtils.formatCount(userInfo.getTotalLikes(), "W"));
        view.getLayoutLikes().setVisibility(userInfo.getTotalLikes() < 0 ? View.GONE : View.VISIBLE);

        //粉丝数
        view.getTextFansCount().setText(FormatUtils.formatCount(userInfo.getFollowme(), "W"));
        // Fans are hidden for official accounts as well as for a negative count.
        boolean fansHide = userInfo.getOfficialFlag() == 1 || userInfo.getFollowme() < 0;
        view.getLayoutFans().setVisibility(fansHide ? View.GONE : View.VISIBLE);

        // Besides returning the flag, this sets the relation text visibility again, with the same
        // rule as bindUserFollowList.
        boolean isEmpty = isUserFollowListEmpty(userInfo);

        //当好友亲密度和个性签名和认证文案为空 整个签名一栏隐藏;
        view.getLayoutUserProfileSign().setVisibility(isEmpty && !hasTextPersonalized && !isHasVUserContent ? View.GONE : View.VISIBLE);

        //显示访客
        view.getViewVip().setVisibility(ProfileHelper.isSelf(userInfo.getUserId()) ? View.VISIBLE : View.GONE);
        // The label depends on the visit count. Above 99 it shows the text_more_99 string, so 150
        // shows that string. From 1 to 99 it shows the number, so 7 shows "7". Zero or below shows
        // the "my visitors" label.
        view.getTvVisitor().setText(userInfo.getVisitCount() > 0 ? (userInfo.getVisitCount() > 99 ? ResourceUtils.getString(R.string.text_more_99) : "" + userInfo.getVisitCount()) : ResourceUtils.getString(R.string.text_my_visitors));
        // The red dot appears only when there are unseen visits.
        view.getViewVisitorRed().setVisibility(userInfo.getVisitCount() > 0 ? View.VISIBLE : View.GONE);
        view.getTvVip().setVisibility(View.GONE);
        // The stored count is checked in the global user data provider, not on the bound userInfo.
        // The visitor page opens and the click is reported whether or not there was anything to
        // clear.
        view.getTvVisitor().setOnClickListener(v -> {
            // 进入访客页时清空本地访客数
            if (FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getVisitCount() > 0) {
                // Zero is written back through the provider so the stored user data also loses the
                // count, and on userInfo so the bound object matches.
                UserInfoDataEntity userInfoDataEntity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();
                userInfoDataEntity.setVisitCount(0);
                FlowApplication.getUserInfoDataProvider().updateUserInfoData(userInfoDataEntity);
                userInfo.setVisitCount(0);
                // The label and the red dot are reset on the view's queue 200 ms later, after the
                // visitor page start has been requested.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.getTvVisitor().setText(ResourceUtils.getString(R.string.text_my_visitors));
                        view.getViewVisitorRed().setVisibility(View.GONE);
                    }
                }, 200L);
            }
            // Opens the visitor page from the clicked view's context.
            MyVisitorActivity.start(v.getContext());
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_MY_VISITOR, PageUserActionStatisticsData.PageType.USER_PROFILE);
        });
    }

    /**
     * True when there is no follow-list object, or when either its description or its list is
     * empty.
     */
    private boolean isUserFollowListEmpty(UserInfoDataEntity userInfo) {
        boolean isEmpty;
        UserFollowListEntity userFollowListEntity = userInfo.getUserFollowList();
        if (userFollowListEntity == null) {
            isEmpty = true;
            view.getTextUserFollowRelative().setVisibility(View.GONE);
        } else {
            String desc = userFollowListEntity.getDesc();
            List<UserFollowListEntity.UserFollowEntity> userFollowList = userFollowListEntity.getList();
            view.getTextUserFollowRelative().setVisibility(ObjectUtils.isEmpty2(desc) ? View.GONE : View.VISIBLE);
            isEmpty = isFollowDataEmpty(desc, userFollowList);
        }
        return isEmpty;
    }

    /**
     * Shows the relation text only when a description exists. The formatted text is built from the
     * list only when both the description and the list are non-empty.
     */
    private void bindUserFollowList(UserInfoDataEntity userInfo) {
        UserFollowListEntity userFollowListEntity = userInfo.getUserFollowList();
        if (userFollowListEntity == null) {
            view.getTextUserFollowRelative().setVisibility(View.GONE);
        } else {
            String desc = userFollowListEntity.getDesc();
            List<UserFollowListEntity.UserFollowEntity> userFollowList = userFollowListEntity.getList();
            view.getTextUserFollowRelative().setVisibility(ObjectUtils.isEmpty2(desc) ? View.GONE : View.VISIBLE);
            if (!isFollowDataEmpty(desc, userFollowList)) {
                // No scheduler is set, so the RxJava chain runs on the calling thread during
                // subscribe. It keeps at most the first three entries, so five names A to E become
                // [A, B, C]. Each entry becomes a FeedFollowUser with id -1 and its name, and the
                // list goes to FollowRelationTextSubscriber with this presenter.
                Observable.from(userFollowList)
                        .take(3)
                        .map(userFollowEntity -> new ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser(-1L, userFollowEntity.getUserName()))
                        .toList()
                        .subscribe(new FollowRelationTextSubscriber(this, desc, userInfo));
            }
        }
    }

    /**
     * Places the relation icon span over the first character. ssb must hold at least one
     * character, or setSpan throws for the 0 to 1 range.
     */
    void applyRelationIcon(SpannableStringBuilder ssb) {
        //设置icon
        FeaturedLabelSpan spanIcon = new FeaturedLabelSpan(view.getContext(),
                R.drawable.icon_relation_ship);
        //最后一个参数设置Span的作用范围，它有四个可选值
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 前后都不包括
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE 前面不包括，后面包括
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE 前面包括，后面不包括
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE 前后都包括
        ssb.setSpan(spanIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Applies the relation text styling: slate grey colour and a minimum height of 15 dp, then
     * sets the prepared spannable.
     */
    void applyRelationText(SpannableStringBuilder ssb) {
        view.getTextUserFollowRelative().setTextColor(ResourceUtils.getColor(R.color.slate_grey));
        view.getTextUserFollowRelative().setMinHeight(ViewUtils.dpToPxFromApp(15.0F));
        view.getTextUserFollowRelative().setText(ssb);
    }

    /**
     * Either part missing counts as empty, since the line needs both the names and the
     * description.
     */
    private boolean isFollowDataEmpty(String desc, List<UserFollowListEntity.UserFollowEntity> userFollowList) {
        return ObjectUtils.isEmpty2(userFollowList) || ObjectUtils.isEmpty2(desc);
    }

    /**
     * @param userInfo
     * @param isFromLiveJump
     *         用户头像
     */
    public void bindAvatar(UserInfoDataEntity userInfo, boolean isFromLiveJump) {
        //是否存在直播标识
        boolean hasUserLive = userInfo.getUserLiveInfo() != null;
        // Any live info object, even an empty one, shows the live tag.
        view.getImageLiveTag().setVisibility(hasUserLive ? View.VISIBLE : View.GONE);
        // The tap opens the avatar preview only when the user is not live, the page was reached
        // from a live jump, or the profile is the viewer's own; otherwise it does nothing here.
        view.getLayoutUserAvatar().setOnClickListener(v -> {
            if (!hasUserLive || isFromLiveJump || ProfileHelper.isSelf(userInfo.getUserId())) {
                requestAvatarImage(userInfo);
            }
        });

        //Avatar框
        String takeAvatarBorderSchema = userInfo.getTakeAvatarBorderSchema();
        // The border button is hidden on the viewer's own profile and when no schema is present.
        view.getImageGetAvatarBorder().setVisibility(ProfileHelper.isSelf(userInfo.getUserId()) || TextUtils.isEmpty(takeAvatarBorderSchema) ? View.GONE : View.VISIBLE);
        // Taps are limited to one per 1000 ms. The schema is checked again so a hidden button
        // never routes an empty schema.
        FeedViewUtils.setIntervalClickListener(view.getImageGetAvatarBorder(), 1000L, aVoid -> {
            if (!TextUtils.isEmpty(takeAvatarBorderSchema)) {
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_GET_AVATAR_BORDER, PageUserActionStatisticsData.PageType.USER_PROFILE);
                SchemeRouter.open(view.getContext(), takeAvatarBorderSchema, "");
            }
        });
        // The avatar is drawn with its border image path.
        view.getAvatarWithSpecialIcon().setAvatarImages(userInfo.getAvatarPath(), userInfo.getAvatarBorderPath());
    }

    private void bindGenderAndAge(UserInfoDataEntity userInfo) {
        // The tag container is always made visible; individual tags inside it are hidden case by
        // case below.
        view.getTagContainer().setVisibility(View.VISIBLE);

        final String gender = userInfo.getGender();
        // 是否是男生 根据用户性别显示图标
        if (gender == null) {
            // With a null gender the icon is hidden. Otherwise only the drawable is chosen here,
            // and visibility is decided once the birthday has been checked.
            view.getImageGenderIcon().setVisibility(View.GONE);
        } else {
            // 是否是男生 根据用户性别显示图标
            view.getImageGenderIcon().setImageResource(userInfo.isMale(gender)
                    ? R.drawable.icon_male
                    : R.drawable.icon_female);
        }
        // 年龄 根据用户生日计算年龄
        int age = ProfileHelper.getAgeFromBirthday(userInfo.getBirthday());
        // The age is computed from the birthday string and shown through the text_age format
        // resource.
        view.getTextAge().setText(ResourceUtils.getFormattedString(R.string.text_age, age));
        if (gender == null) {
            // The second gender icon follows the same null rule, and its visibility is not changed
            // afterwards.
            view.getImageUnionGenderIcon().setVisibility(View.GONE);
        } else {
            // 是否是男生 根据用户性别显示图标
            view.getImageUnionGenderIcon().setImageResource(userInfo.isMale(gender)
                    ? R.drawable.icon_male
                    : R.drawable.icon_female);
        }

        // Without a birthday the age layout is hidden and the standalone gender icon shows only
        // for a non-empty gender. With a birthday the standalone icon is hidden and the age layout
        // is shown.
        if (isEmptyText(userInfo.getBirthday())) {
            view.getImageGenderIcon().setVisibility(TextUtils.isEmpty(gender) ? View.GONE : View.VISIBLE);
            view.getLayoutAge().setVisibility(View.GONE);
        } else {
            view.getImageGenderIcon().setVisibility(View.GONE);
            view.getLayoutAge().setVisibility(View.VISIBLE);
        }

        // 星座
        String zodiac = TimeUtils.getZodiac(TimeUtils.parseDate(userInfo.getBirthday()));
        // The zodiac comes from the parsed birthday. An empty result hides its text view.
        view.getTextZodiac().setText(zodiac);
        view.getTextZodiac().setVisibility(ResourceUtils.isEmpty(zodiac) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty-or-null check used for the birthday.
     */
    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * A null address hides the city view.
     */
    private void bindCity(UserInfoDataEntity userInfo) {
        AddressInfoEntity addressInfo = userInfo.getAddressInfo();
        if (addressInfo == null) {
            view.getTextCity().setVisibility(View.GONE);
        } else {
            // All spaces are stripped from the formatted location, so "New York" becomes
            // "NewYork". A result left empty hides the view.
            String location = ProfileHelper.formatLocation(addressInfo).replaceAll(" ", "");
            view.getTextCity().setText(location);

            // 城市
            view.getTextCity().setVisibility(TextUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null school or an empty name hides both the short and the long school text views.
     */
    private void bindSchool(RegisterSchoolRequest.SchoolInfo school) {
        //绑定学校信息(user_label_label_layout)
        if (school == null || ObjectUtils.isEmpty2(school.getName())) {
            view.getTextSchool().setVisibility(View.GONE);
            view.getTextLongSchool().setVisibility(View.GONE);
        } else {
            // Posted so it runs after layout, when the school layout has a measured width. Both
            // views are hidden first so only the chosen one ends up visible.
            view.getLayoutUserLabel().post(() -> {
                // 学校名放得下时用短文本控件，否则用长文本控件
                TextView textSchool = view.getTextSchool();
                TextView textLongSchool = view.getTextLongSchool();
                textSchool.setVisibility(View.GONE);
                textLongSchool.setVisibility(View.GONE);
                // The available width is the school layout width minus 10 dp. With a 300 px layout
                // and a density of 3 that gives 270 px, so a name measuring 250 px uses the short
                // view.
                int maxWidth = view.getLayoutSchool().getMeasuredWidth() - ViewUtils.dpToPxFromApp(10.0F);
                // Measuring writes the name into the long view as a side effect. The short view is
                // used only when the name fits strictly within maxWidth; otherwise the long view
                // is used.
                if (measureSchoolWidth(school, textLongSchool) < maxWidth) {
                    textLongSchool.setVisibility(View.GONE);
                    textSchool.setText(school.getName());
                    textSchool.setVisibility(View.VISIBLE);
                } else {
                    textSchool.setVisibility(View.GONE);
                    textLongSchool.setText(school.getName());
                    textLongSchool.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Sets the name on textView and measures it with a fresh Paint. Only the view's text size is
     * copied onto it, and the width is truncated to int.
     */
    private int measureSchoolWidth(RegisterSchoolRequest.SchoolInfo school, TextView textView) {
        textView.setText(school.getName());
        Paint mPaintForMeasure = new Paint();
        mPaintForMeasure.setTextSize(textView.getTextSize());
        return (int) mPaintForMeasure.measureText(textView.getText()
                .toString());
    }

    /**
     * Nothing happens without a network. Otherwise a private URL for the 1080 avatar size is
     * requested, and the preview opens from its callback.
     */
    final void requestAvatarImage(UserInfoDataEntity user) {
        if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            OssManager.getPrivateUrl(OssFileServerType.AVATAR_IMG_1080, user.getAvatarPath(), url -> previewAvatar(url, user));
        }
    }

    /**
     * Builds a one-image preview from the fetched URL. It keeps the avatar key and the user's id,
     * allows praise and blocks zooming out. The avatar image's on-screen rectangles are passed
     * along with it.
     */
    private void previewAvatar(String url, UserInfoDataEntity user) {
        PreviewPhotoBean previewPhotoBean = PreviewPhotoBean
                .builder()
                .avatarKey(user.getAvatarPath())
                .targetUserId(user.getUserId())
                .canPraise(true)
                .isMale(user.isMale(user.getGender()))
                .forbidZoomOut(true)
                .style(1)
                .imageList(Collections.singletonList(url))
                .rectList(PreviewPhotoBean.getGlobalVisibleRects(view.getAvatarWithSpecialIcon().getImageUserAvatar()))
                .build();
        // The preview starts from the activity that hosts the view.
        PreviewPhotoActivity.start(ContextHolder.getActivityFromView(view), previewPhotoBean);
    }

    private void bindFollowButton(UserInfoDataEntity user, int followRelation) {
        // needFollowRelation is never true on the viewer's own profile, whatever the relation code
        // is.
        boolean isSelf = ProfileHelper.isSelf(user.getUserId());
        boolean needFollowRelation = !isSelf && isFollowRelationOneWay(followRelation);
        // Codes 1 and 3 swap the follow layout for the message bar; every other code keeps the
        // follow layout.
        boolean sendMessage = followRelation == 1 || followRelation == 3;

        // The message bar's follow icon reflects the code even while the bar is hidden.
        view.getLayoutSendMessage().setImageFollowRelation(followRelation);

        if (sendMessage) {
            view.getLayoutSendMessage().setVisibility(View.VISIBLE);
            view.getLayoutFollowRelation().setVisibility(View.GONE);
        } else {
            view.getLayoutSendMessage().setVisibility(View.GONE);
            view.getLayoutFollowRelation().setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutFollowRelation().getLayoutParams();

        // On the viewer's own profile the follow layout becomes a 35 dp edit button with no
        // background and a centered icon. The arrow and the message bar are hidden, and the
        // creator button is shown.
        if (isSelf) {
            view.getLayoutFollowRelation().clearBackground();
            view.getLayoutFollowRelation().centerImageView();
            view.getLayoutFollowRelation().setImageResource(R.drawable.icon_edit_data);
            view.getLayoutProfileArrow().setVisibility(View.GONE);
            view.getLayoutSendMessage().setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the dot's space in the layout when it is not shown.
            view.getViewRedDot().setVisibility(shouldShowRedDot() ? View.VISIBLE : View.INVISIBLE);
            view.getButtonCreator().setVisibility(View.VISIBLE);
            if (layoutParams != null) {
                layoutParams.width = ViewUtils.dpToPxFromApp(35.0F);
            }
        } else {
            // Other users get a 95 dp follow layout. The creator button is hidden and the follow
            // style depends on the relation.
            if (layoutParams != null) {
                layoutParams.width = ViewUtils.dpToPxFromApp(95.0F);
            }

            view.getButtonCreator().setVisibility(View.GONE);
            // 底部关注样式
            bindFollowStyle(needFollowRelation);
            view.getLayoutFollowRelation().setFollowRelation(followRelation);
        }
    }

    /**
     * 判断是否显示小红点
     *
     * @return 返回的是判断条件， 如果是true，说明需要显示小红点，如果false，说明不需要显示
     */
    private boolean shouldShowRedDot() {
        // True only when school info exists, the in-school value is -1, and the red dot has not
        // yet been marked as shown.
        return FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() != null
                && FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool() == -1
                && !FlowApplication.getEditProfileDataProvider().isHasShowRedInUserProfile();
    }

    /**
     * 关注按钮样式
     *
     * @param needFollowRelation 是否需要关注
     */
    private void bindFollowStyle(boolean needFollowRelation) {
        // Needing to follow picks the follow shape and the normal icon; otherwise the followed
        // shape and the pressed icon are used.
        int backgroundRes = needFollowRelation ?
                R.drawable.shape_profile_user_info_follow
                : R.drawable.shape_profile_user_info_followed;
        view.getLayoutProfileArrow().setBackgroundResource(backgroundRes);

        int backgroundImageRes = needFollowRelation ?
                R.drawable.icon_recommend_friend_normal
                : R.drawable.icon_recommend_friend_press;
        view.getImageProfileArrow().setImageResource(backgroundImageRes);

    }

    /**
     * followRelation here is the parent page type from bind. It labels statistics and is the chat
     * source type, not a relation code.
     */
    private void bindClickListeners(final long userId, final int followRelation, final UserInfoDataEntity userInfo) {
        //关注item
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        // The app config is read once at bind time. Follow and fans lists open only when the
        // config allows it or the profile is the viewer's own.
        view.getLayoutFollow().setOnClickListener(v -> {
            if (appConfig.isProfileFollowClick() || ProfileHelper.isSelf(userId)) {
                FollowPageActivity.start(v.getContext(), userId);
            }
        });
        //粉丝item
        view.getLayoutFans().setOnClickListener(v -> {
            if (appConfig.isProfileFansClick() || ProfileHelper.isSelf(userId)) {
                FansPageActivity.start(v.getContext(), userId);
            }
        });
        // 底部公用按钮
        final boolean isSelf = ProfileHelper.isSelf(userId);

        //底部关注按钮
        view.getLayoutFollowRelation().setOnClickListener(v -> onFollowClick(userInfo, userId, followRelation, isSelf));

        // 创作者按钮
        view.getButtonCreator().setOnClickListener(v -> {
            // Ignores the tap if the view has no context or userInfo is null.
            Context context = view.getContext();
            if (context != null && userInfo != null) {
                SimpleShareWebViewActivity.launch(context, userInfo.getCreatorUrl());
                FlowUBCClick.creatorClick(UserUtils.getCurrentUserIdText());
            }
        });

        // 私聊栏中的关注按钮
        view.getLayoutSendMessage().getImageFollowRelation().setOnClickListener(v -> onFollowClick(userInfo, userId, followRelation, isSelf));

        // No chat button wiring on the viewer's own profile. RxBinding's throttleFirst lets only
        // the first tap in each one-second window through.
        if (!isSelf) {
            //聊天
            RxView.clicks(view.getLayoutSendMessage().getImageSendMessage()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> openChat(userInfo, followRelation));
        }

        // 我的榜单
        view.getContainerUserAchievement().setVisibility(isSelf && !TextUtils.isEmpty(userInfo.getAchievement()) ? View.VISIBLE : View.GONE);
        // The achievement block shows only on the viewer's own profile with a non-empty
        // achievement. Its taps are throttled to one per second and open the share flow, which
        // ends in the rank share dialog.
        view.getTextUserAchievement().setText(userInfo.getAchievement());
        RxView.clicks(view.getContainerUserAchievement()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> {
            AchievementShareHelper.getInstance().shareAchievement(ContextHolder.getActivityFromView(view), userInfo,
                    (title, content, url) -> RankStarShare.create().show(ContextHolder.getActivityFromView(view), userInfo.getNickName(), title, content, url));
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_USER_ACHIEVEMENT_ENTER,
                    PageUserActionStatisticsData.PageType.PAGE_OTHER);
        });
    }

    /**
     * sourceType is the parent page type passed from bind. When the hosting activity has the
     * intent extra, that extra drives the chat statistics; otherwise the fallback path reports and
     * passes chatStatisticArgs.
     */
    private void openChat(final UserInfoDataEntity userInfo, int sourceType) {
        Activity activity = ContextHolder.getActivityFromView(view);
        // 当前activity有效且带有聊天统计参数时，按该参数打开聊天页
        if (canOpenChat(activity)) {
            openChatWithStatistics(userInfo, activity);
        } else {
            if (ObjectUtils.isNotEmpty(chatStatisticArgs)) {
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON, PageUserActionStatisticsData.PageType.PAGE_OTHER);
            }
            // Source types 31, 32 and 52 also get a counted event with code 23 for this user.
            if (isChatSourceType(sourceType)) {
                StatisticsReporter.reportEventCounted(userInfo.getUserId(), 23, sourceType);
            }
            // The fallback event uses INVALID_ACTION with code 23, the source type and the user
            // id.
            PageActionReporter.ActionEvent actionEvent = new PageActionReporter.ActionEvent(
                    PageUserActionStatisticsData.ActionType.INVALID_ACTION,
                    23,
                    sourceType,
                    userInfo.getUserId()
            );
            ChatPageActivity.startWithExtraAndStatistic(view.getContext(), userInfo, chatStatisticArgs, actionEvent, true);
        }
    }

    private boolean isChatSourceType(int sourceType) {
        return sourceType == 31
                || sourceType == 32
                || sourceType == 52;
    }

    /**
     * The intent extra is parsed as JSON into an action pair whose value selects the chat page's
     * action type.
     */
    private void openChatWithStatistics(UserInfoDataEntity userInfo, Activity activity) {
        String statisticArgs = getChatStatisticArgs(activity);
        PageActionReporter.ActionPair actionPair = PageActionReporter.ActionPair.fromJson(statisticArgs);
        //聊天页的action
        PageUserActionStatisticsData.ActionType actionType = PageUserActionStatisticsData.ActionType.get(actionPair.getValue());
        PageActionReporter.ActionEvent actionEvent = new PageActionReporter.ActionEvent(actionType);
        ChatPageActivity.startWithStatistic(view.getContext(), userInfo, actionEvent, true);
    }

    /**
     * Requires a live, non-finishing activity whose intent carries a non-empty statistics extra.
     */
    private boolean canOpenChat(Activity activity) {
        return activity != null && !activity.isFinishing()
                && ObjectUtils.isNotEmpty(getChatStatisticArgs(activity));
    }

    /**
     * activity must be non-null; it reads the string extra from the activity's intent.
     */
    private String getChatStatisticArgs(Activity activity) {
        return activity.getIntent().getStringExtra("key_chat_page_statistic_args");
    }

    /**
     * On the viewer's own profile the button edits the profile and, if the red dot was due, marks
     * it as shown and hides it.
     */
    final void onFollowClick(UserInfoDataEntity userInfo, long userId, int followRelation, boolean isSelf) {
        if (isSelf) {
            //编辑个人主页

            UserProfileEditorActivity.start(view.getContext());

            if (shouldShowRedDot()) {
                FlowApplication.getEditProfileDataProvider().setHasShowRedInUserProfile(true);
                view.getViewRedDot().setVisibility(View.INVISIBLE);
            }
        } else {
            // The follow/unfollow choice reads the latest known relation for the shown user, else
            // the one stored on userInfo. The followRelation argument is the parent type from bind
            // and only picks the statistics label and source.
            boolean needFollow = isFollowRelationOneWay(userId == currentUserId ? currentFollowRelation : userInfo.getFollowRelation());
            final String statisticProfileType;
            // Maps the page type to a label. The FOLLOW ordinal gives "mark", 21 gives "like", the
            // CITY_SINGLE ordinal gives "city" and anything else gives "pal". Since enum ordinals
            // are compared, reordering FeedPageType changes this mapping.
            if (followRelation == FeedPageType.FOLLOW.ordinal()) {
                statisticProfileType = "mark";
            } else if (followRelation == 21) {
                statisticProfileType = "like";
            } else if (followRelation == FeedPageType.CITY_SINGLE.ordinal()) {
                statisticProfileType = "city";
            } else {
                statisticProfileType = "pal";
            }
            // The event records "1" for a follow and "0" for an unfollow, along with the feed
            // context held in FlowUBCClick's static fields.
            FlowUBCFeedDetail.eventFollow(statisticProfileType, FlowUBCClick.fromPos, null, FlowUBCClick.feedId, FlowUBCClick.feedType, userId, needFollow ? "1" : "0", -1);
            // fromPos is cleared after use so a later event does not reuse this position.
            FlowUBCClick.fromPos = "";
            if (needFollow) {
                //关注用户
                FollowManager.follow(userId, 23, result -> {
                    if (result) {
                        profileHelper.fetchRecommendFollow(userId, false, true);
                    }
                });
            } else {
                //取消关注用户
                FollowManager.showUnfollowConfirmFull(view.getContext(), userId, 23, -1, followRelation, "", (dialog, action) -> {
                });
            }
        }
    }

    /**
     * The relation code is written to FollowRelationStore before any view change.
     */
    private void updateFollowRelation(boolean isOneWayFollow, long userId, int followRelation) {
        FollowRelationStore.refreshRelation(userId, followRelation);
        bindFollowStyle(isOneWayFollow);
        view.getLayoutSendMessage().setImageFollowRelation(followRelation);
        // One-way codes show the follow layout and hide the message bar.
        if (isOneWayFollow) {
            view.getLayoutFollowRelation().setFollowRelation(followRelation);
            view.getLayoutFollowRelation().setVisibility(View.VISIBLE);
            view.getLayoutSendMessage().setVisibility(View.GONE);
        } else {
            // Codes 3 and 1 hide the follow layout and show the message bar.
            if (followRelation == 3) {
                view.getLayoutFollowRelation().setVisibility(View.GONE);
                view.getLayoutSendMessage().setVisibility(View.VISIBLE);
            } else if (followRelation == 1) {
                view.getLayoutFollowRelation().setVisibility(View.GONE);
                view.getLayoutSendMessage().setVisibility(View.VISIBLE);
            } else {
                // Any other code shows the follow layout and leaves the message bar's visibility
                // as it was.
                view.getLayoutFollowRelation().setVisibility(View.VISIBLE);
                view.getLayoutFollowRelation().setFollowRelation(followRelation);
            }
        }
    }
}
