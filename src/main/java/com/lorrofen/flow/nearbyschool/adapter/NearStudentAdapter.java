/*
 * Binds rows of nearby students (OnLineListBean) into the item_find_recomend_friend_cell layout
 * for BaseQuickAdapter: name and VIP marks, school name, a follow or say-hi button, a signature,
 * the avatar and a strip of up to three photos. convert hands each row to bindItem, which calls
 * the smaller bind helpers in turn. Clicks on the avatar, the row, a photo or the no-photo
 * placeholder all open the profile through openUserProfile, with a JSON extra from
 * buildSchoolDistanceText. The current user's school, read from FlowApplication, is compared with
 * each row's school to pick the link colour, the click behaviour and the same-school flag.
 * fromType, feedSource and showActions are read during binding and on clicks, so set them before
 * rows are bound.
 */
package com.lorrofen.flow.nearbyschool.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.chat.ChatLauncher;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.data.ExtraInfoOnChat;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.FlowTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 附近的学生
 */
public class NearStudentAdapter extends BaseQuickAdapter<OnLineListBean, BaseViewHolder> {

    /**
     * Passed to UserProfileActivity as the source type whenever a profile is opened from a row.
     */
    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Passed to FollowManager.follow as the source of any follow made from a row.
     */
    int feedSource;

    public void setFeedSource(int feedSource) {
        this.feedSource = feedSource;
    }

    /**
     * When false, the school name is not registered as a clickable child in bindItem and is always
     * drawn grey.
     */
    private boolean showActions = true;

    public NearStudentAdapter() {
        super(R.layout.item_find_recomend_friend_cell);

        // Child clicks arrive only for views registered with addOnClickListener in bindItem, which
        // here is only the school name text.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OnLineListBean item = (OnLineListBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.text_recommend_follow_desc:
                            // Opens the school page only when the row has a school and the current
                            // user has none or a different one, so a student from the user's own
                            // school does nothing on click. This is the same test that turns the
                            // name blue in bindItem.
                            if (item.getSchoolSimpleInfo() != null && (FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() == null
                                    || !TextUtils.equals(FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo().getId(), item.getSchoolSimpleInfo().getPoiId()))) {
                                NearSchoolActivity.startWithOptions(view.getContext(), null, true, null
                                        , item.getSchoolSimpleInfo().getPoiId(), item.getSchoolSimpleInfo().getName());
                                // The report extra is a JSON object such as {"schoolId":
                                // "<poiId>"}; if put throws, the trace is printed and the report
                                // is still sent with an empty object.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("schoolId", item.getSchoolSimpleInfo().getPoiId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_FEED_SCHOOL_NAME, PageUserActionStatisticsData.PageType.PAGE_SCHOOL_STUDENT, jsonObject.toString());
                            }
                            break;
                    }
                }
            }
        });
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OnLineListBean onLineListBean) {
        bindItem(baseViewHolder, onLineListBean);
    }

    /**
     * Sets every view state on each bind, including the else branches, because holders are reused
     * across rows and would otherwise keep a previous student's values.
     */
    protected void bindItem(final BaseViewHolder holder, final OnLineListBean bean) {

        // An empty name when the row has no school, which hides the school layout below.
        String schoolName = bean.getSchoolSimpleInfo() != null ? bean.getSchoolSimpleInfo().getName() : "";
        ((FlowTextView) holder.getView(R.id.text_friend_name)).setUserName(bean.getUserName(), bean.isVipUser());
        // setVisible switches between VISIBLE and INVISIBLE, so the VIP badge keeps its space when
        // vipFlag is not 1. setGone switches between VISIBLE and GONE, so the school layout shows
        // only for a non-empty name and the clear icon is always gone.
        holder.setVisible(R.id.image_find_recommend_v, bean.getVipFlag() == 1).
                setText(R.id.text_recommend_follow_desc, schoolName)
                .setGone(R.id.layout_recommend_follow_desc, ObjectUtils.isNotEmpty(schoolName))
                .setGone(R.id.image_find_recommend_follow_clear, false);
        if (bean.getSchoolSimpleInfo() != null && StringUtils.isNotEmpty(bean.getSchoolSimpleInfo().getName()) && showActions) {
            holder.addOnClickListener(R.id.text_recommend_follow_desc);
        }

        // Blue marks a school name that is clickable and differs from the user's school. Grey
        // covers the rest, for example a student from the user's own school, or any row when
        // showActions is false.
        if (showActions && bean.getSchoolSimpleInfo() != null && (FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() == null
                || !TextUtils.equals(FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo().getId(), bean.getSchoolSimpleInfo().getPoiId()))) {
            ((TextView) holder.getView(R.id.text_recommend_follow_desc)).setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        } else {
            ((TextView) holder.getView(R.id.text_recommend_follow_desc)).setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        }

        bindFollowButton(holder, bean);
        bindSignature(holder, bean);
        // OssManager turns the avatar key into a private URL, and the image is loaded into this
        // holder's avatar view when the callback delivers it.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, bean.getAvatar(), new ResultListener() {
            @Override
            public void onResult(String result) {
                ImageLoader2.loadDefault((ImageView) holder.getView(R.id.image_find_recommend_avatar), (Object) result);
            }
        });
        // One listener serves both the avatar and the whole row; the JSON extra is built at click
        // time, so it reflects the current user's school at that moment.
        View.OnClickListener avatarOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), buildSchoolDistanceText(bean));
            }
        };
        holder.getView(R.id.image_find_recommend_avatar).setOnClickListener(avatarOnClickListener);
        holder.getView(R.id.find_friend_root).setOnClickListener(avatarOnClickListener);
        bindPhotos(holder, bean);
    }

    private void bindFollowButton(final BaseViewHolder holder, final OnLineListBean bean) {
        FollowRelationLayout followRelationLayout = (FollowRelationLayout) holder.getView(R.id.layout_friend_follow);
        // For any relation that allows saying hi the button shows FOLLOW_SAY_HI instead of the raw
        // value; relations 0 and 2 are shown as they are.
        followRelationLayout.setFollowRelation(canSayHi(bean.getFollowRelation()) ? FollowRelation.FOLLOW_SAY_HI.getCode() : bean.getFollowRelation());

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens neither two chats nor sends two follows.
        RxView.clicks(followRelationLayout).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The relation is read again at click time. For say-hi, chat opens with
                        // the school/distance JSON and the tap is reported; otherwise a follow
                        // request is sent with an empty callback, so nothing in this row reacts to
                        // its result.
                        if (canSayHi(bean.getFollowRelation())) {
                            ChatLauncher.openChat(mContext, bean.getUserId(), bean.getAvatar(), bean.getUserName(), buildSchoolDistanceText(bean));
                            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_NEAR_STUDENT_SAY_HI, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                        } else {
                            FollowManager.follow(bean.getUserId(), feedSource, new Action1() {
                                @Override
                                public void call(Object o) {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Serialises the school name (empty when missing), the distance and the same-school flag with
     * a plain Gson into the JSON string that the chat and profile screens receive.
     */
    private String buildSchoolDistanceText(OnLineListBean bean) {
        final ExtraInfoOnChat data = new ExtraInfoOnChat(bean.getSchoolSimpleInfo() == null ? "" : bean.getSchoolSimpleInfo().getName(), bean.getDistance(), isSameSchool(bean));
        return Serializers.JsonUtils.getPlainGson().toJson(data);
    }

    /**
     * True only when both schools exist, the user's school id is non-empty and it equals the row's
     * poiId. Unlike the colour check, a missing user school counts here as not the same.
     */
    private boolean isSameSchool(OnLineListBean bean) {
        final UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        return userInfoData.getSchoolInfo() != null && bean.getSchoolSimpleInfo() != null
                && !TextUtils.isEmpty(userInfoData.getSchoolInfo().getId())
                && userInfoData.getSchoolInfo().getId().equals(bean.getSchoolSimpleInfo().getPoiId());
    }

    private void bindSignature(final BaseViewHolder holder, final OnLineListBean bean) {
        String signature = bean.getSignature();
        // The signature view is hidden when the signature is empty, so rows without one take no
        // space.
        holder.setText(R.id.text_friend_content, signature)
                .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(signature));
    }

    /**
     * Shared by every profile click path, so they all pass fromType the same way.
     */
    final void openUserProfile(long userId, String userName, String avatar, String schoolDistanceData) {
        UserProfileActivity.startWithChatExtraInfo(mContext, userId, userName, avatar, fromType, schoolDistanceData);
    }

    /**
     * removeAllViews comes first because the container is reused across rows and the views would
     * otherwise pile up.
     */
    private void bindPhotos(BaseViewHolder holder, final OnLineListBean bean) {
        LinearLayout photoContainer = (LinearLayout) holder.getView(R.id.linearLayout_picture_container);
        photoContainer.removeAllViews();

        // With no photos, one full-width placeholder 66dp high replaces the photo strip.
        if (ObjectUtils.isEmpty(bean.getPhotos())) {
            photoContainer.addView(createEmptyPictureView(bean), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(66f)));
            return;
        }

        // Always three slots of equal weight (width 0, weight 1), each after the first with a
        // 1.5dp left margin. For example, one photo gives the image and two empty slots, each a
        // third wide; photos after the third are not shown.
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (i != 0) {
                layoutParams.leftMargin = ViewUtils.dpToPxFromApp(1.5f);
            }

            photoContainer.addView(createPhotoView(bean, bean.getPhotos().size() > i ? bean.getPhotos().get(i) : ""), layoutParams);
        }
    }

    /**
     * Grey centred text on a rounded light background, which opens the profile when clicked, as
     * the photos do.
     */
    private View createEmptyPictureView(final OnLineListBean bean) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        tv.setText(R.string.text_recommend_follow_empty_picture);
        tv.setBackground(FeedViewUtils.createRoundedBackground(6f, R.color.color_f8f8f8));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), buildSchoolDistanceText(bean));
            }
        });
        return tv;
    }

    @NonNull
    private View createPhotoView(final OnLineListBean bean, String photoId) {
        final View view;
        // A missing id yields an empty Space that only holds its third of the row and does not
        // react to clicks.
        if (ObjectUtils.isEmpty(photoId)) {
            view = new Space(mContext);
        } else {
            final SquareImageView squareImageView = new SquareImageView(mContext);
            // Loads the FEED_IMG_256 variant once OssManager delivers its private URL; a tap opens
            // the profile like the avatar.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, photoId, new ResultListener() {
                @Override
                public void onResult(String result) {
                    ImageLoader2.loadDrawable(squareImageView, result);
                }
            });
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), buildSchoolDistanceText(bean));
                }
            };
            squareImageView.setOnClickListener(onClickListener);
            view = squareImageView;
        }
        return view;
    }

    /**
     * Any value other than 0 and 2 counts as say-hi: 1 gives true, 2 gives false.
     */
    private boolean canSayHi(int followRelation) {
        return followRelation != 0 && followRelation != 2;
    }

}
