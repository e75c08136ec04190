/*
 * Binds each nearby-active user row: distance, signature, VIP badges, name, avatars, a strip of up
 * to three photos, and the click targets that open a chat or the user's profile. Clicks on the
 * avatar, row, empty-photo text or any photo all open the profile. Opening the profile marks the
 * bean so the fast chat entry appears, then posts a delayed full refresh so the row is rebound
 * with it. Every click also sends statistics tagged with sourcePosition, which the host sets
 * through setSourcePosition.
 */
package com.lorrofen.flow.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.chat.ChatLauncher;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FlowTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class NearActiveAdapter extends BaseQuickAdapter<OnLineListBean, BaseViewHolder> {
    public NearActiveAdapter() {
        super(R.layout.item_near_active_cell);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineListBean onLineListBean) {
        bindUserView(helper, onLineListBean);
    }

    /**
     * The second avatar view shows the signed-in user's avatar, read from the application's user
     * info, not the listed user's. With the library's setGone, the signature shows only when
     * non-empty, and the fast chat entry shows only once isShowSayHelloText is true.
     */
    protected void bindUserView(final BaseViewHolder helper, final OnLineListBean onLineListBean) {
        TextView nameView = helper.setText(R.id.text_distance, onLineListBean.getDistance() + "km")
                .setText(R.id.text_user_signature, onLineListBean.getSignature())
                .setGone(R.id.text_user_signature, !TextUtils.isEmpty(onLineListBean.getSignature()))
                .setVisible(R.id.image_find_recommend_v, onLineListBean.getVipFlag() == 1)
                .setVisible(R.id.image_find_recommend_v_small, onLineListBean.getVipFlag() == 1)
                .setGone(R.id.layout_chat_fast_entry, onLineListBean.isShowSayHelloText())
                .getView(R.id.text_friend_name);
        ((FlowTextView)nameView).setUserName(onLineListBean.getUserName(), onLineListBean.isVipUser());
        adjustItemMargins(helper);
        bindSayHiButton(helper, onLineListBean);
        // 加载用户头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, onLineListBean.getAvatar(),
                avatar -> ImageLoader2.loadCircle((ImageView) helper.getView(R.id.image_user_avatar), avatar));
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, FlowApplication.getUserInfoDataProvider().getUserInfoData().getAvatarPath(),
                avatar -> ImageLoader2.loadCircle((ImageView) helper.getView(R.id.image_user_avatar_small), avatar));
        // 点击头像或条目打开用户主页
        View.OnClickListener onClickListener = v -> openUserProfile(onLineListBean);
        helper.getView(R.id.image_user_avatar).setOnClickListener(onClickListener);
        helper.getView(R.id.near_active_user_root).setOnClickListener(onClickListener);
        bindFastEntryClick(helper, onLineListBean);

        // 加载图片容器
        bindPhotoContainer(helper, onLineListBean);
    }

    /**
     * Position reported with every chat and profile statistics event. It stays -1 until
     * setSourcePosition is called.
     */
    int sourcePosition = -1;
    public void setSourcePosition(int position) {
        sourcePosition = position;
    }

    /**
     * Sets vertical spacing by adapter position: the first row gets a 24dp top margin and other
     * rows 21dp. Only the last row gets a 21dp bottom margin, so a single-row list gets both 24dp
     * top and 21dp bottom.
     */
    private void adjustItemMargins(BaseViewHolder helper) {
        View layout = helper.getView(R.id.root_layout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = helper.getAdapterPosition() == 0 ? ViewUtils.dpToPxFromApp(24f) : ViewUtils.dpToPxFromApp(21f);
        layoutParams.bottomMargin = helper.getAdapterPosition() == getItemCount() - 1 ? ViewUtils.dpToPxFromApp(21f) : 0;
    }

    /**
     * The "say hi" button opens a chat directly with the listed user's id, avatar and name, and a
     * say-hi action event.
     */
    private void bindSayHiButton(BaseViewHolder helper, OnLineListBean onLineListBean) {
        helper.getView(R.id.image_say_hi).setOnClickListener(v -> ChatLauncher.openChat(mContext, onLineListBean.getUserId(),
                onLineListBean.getAvatar(), onLineListBean.getUserName(), "",
                new PageActionReporter.ActionEvent(PageUserActionStatisticsData.ActionType.CHAT_FROM_SAY_HI_NEAR_ACTIVE,
                        sourcePosition, onLineListBean.getUserId()), 49));
    }

    /**
     * Only the first click within each one-second window opens the chat page, so rapid taps cannot
     * launch it twice.
     */
    private void bindFastEntryClick(BaseViewHolder helper, OnLineListBean onLineListBean) {
        RxView.clicks((LinearLayout)helper.getView(R.id.layout_chat_fast_entry))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(v -> openChatPage(onLineListBean, PageUserActionStatisticsData.ActionType.CHAT_FROM_NEAR_ACTIVE_PAGE_FAST_ENTER));
    }

    /**
     * Builds a minimal user entity holding just the id, avatar path and nickname that the chat
     * page is given.
     */
    private void openChatPage(OnLineListBean onLineListBean, PageUserActionStatisticsData.ActionType actionType) {
        UserInfoDataEntity userInfoDataEntity = new UserInfoDataEntity();
        userInfoDataEntity.setUserId(onLineListBean.getUserId());
        userInfoDataEntity.setAvatarPath(onLineListBean.getAvatar());
        userInfoDataEntity.setNickName(onLineListBean.getUserName());
        ChatPageActivity.startWithParentType(this.mContext, userInfoDataEntity, "", new PageActionReporter.ActionEvent(actionType, sourcePosition, onLineListBean.getUserId())
                ,sourcePosition, false);
    }

    /**
     * Setting showSayHelloText reveals the fast chat entry on the next bind. The 200ms delayed
     * notifyDataSetChanged performs that rebind after the profile screen has been started.
     */
    void openUserProfile(OnLineListBean onLineListBean) {
        UserProfileActivity.startWithChatStatistics(this.mContext, onLineListBean.getUserId(), onLineListBean.getUserName(), onLineListBean.getAvatar(), sourcePosition, new PageActionReporter.ActionPair(PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_TITLE_BAR_CHAT_BUTTON_NEAR_ACTIVE.getActionValue(), PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON_NEAR_ACTIVE.getActionValue()));
        onLineListBean.setShowSayHelloText(true);
        ThreadUtils2.postDelayed(this::notifyDataSetChanged, 200L);
    }

    /**
     * 配置图片容器内容
     */
    private void bindPhotoContainer(BaseViewHolder helper, OnLineListBean onLineListBean) {
        // Old children are removed first because recycled holders keep the views added during a
        // previous bind.
        LinearLayout photoLayout = helper.getView(R.id.linearLayout_picture_container);
        photoLayout.removeAllViews();
        if (ObjectUtils.isEmpty2(onLineListBean.getPhotos())) {
            //无图片
            photoLayout.addView(createEmptyPictureView(onLineListBean), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(66f)));
        } else {
            // A non-empty list always gets exactly three equal-weight slots with 1.5dp gaps after
            // the first. For example, two photos fill slots 0 and 1 and slot 2 gets an empty URL,
            // which becomes a blank Space. Photos past the third are not shown.
            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                if (i != 0) {
                    layoutParams.leftMargin = ViewUtils.dpToPxFromApp(1.5f);
                }
                String photoUrl;
                if (onLineListBean.getPhotos().size() > i) {
                    photoUrl = onLineListBean.getPhotos().get(i);
                } else {
                    photoUrl = "";
                }
                photoLayout.addView(createPhotoView(onLineListBean, photoUrl), layoutParams);
            }
        }
    }


    /**
     * Grey centred text on a rounded 6dp background. It fills the 66dp-high container when the
     * user has no photos, and tapping it opens the profile.
     */
    private View createEmptyPictureView(OnLineListBean onLineListBean) {
        TextView view = new TextView(mContext);
        view.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        view.setText(R.string.text_recommend_follow_empty_picture);
        view.setBackground(FeedViewUtils.createRoundedBackground(6.0f, R.color.color_f8f8f8));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> openUserProfile(onLineListBean));
        return view;
    }

    @NonNull
    private View createPhotoView(OnLineListBean onLineListBean, String url) {
        View photoView;
        // An empty URL yields a Space, so the missing slot still takes its one-third width and the
        // other images keep their size.
        if (ObjectUtils.isEmpty2(url)) {
            photoView = new Space(mContext);
        } else {
            SquareImageView imageView = new SquareImageView(mContext);
            photoView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, url,
                    photo -> ImageLoader2.loadDefault(imageView, photo));
            imageView.setOnClickListener(v -> openUserProfile(onLineListBean));
        }
        return photoView;
    }
}
