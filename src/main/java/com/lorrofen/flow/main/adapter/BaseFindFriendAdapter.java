/*
 * Shows nearby active people as cards with a name and VIP marker, a signature, a follow button and
 * up to three photo thumbnails, and loads each image only after OssManager resolves its private
 * URL. A FriendLoaderData, built through its builder, is shared by the adapter and its
 * ChildClickListener. It supplies the header text, whether the clear button shows, and the source
 * and parent types sent with follow and profile actions. Full binds go through convert to
 * convertFriend, while binds that carry payloads refresh only the follow state. Card and photo
 * taps open the profile, and follow taps either follow the user or open a chat.
 */
package com.lorrofen.flow.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.List;

public class BaseFindFriendAdapter extends BaseQuickAdapter<LocationActivePeopleListResponse.ActivePeopleList, BaseViewHolder> {

    /**
     * Package-visible so the photo and placeholder views created in bindPhotos can open the
     * profile through the same listener that handles child clicks.
     */
    final ChildClickListener clickListener;
    private final FriendLoaderData friendData;

    /**
     * Private so that instances come only from create; the listener is built and registered here
     * once, so every row's child clicks go through it.
     */
    private BaseFindFriendAdapter(Activity activity, FriendLoaderData friendData) {
        super(R.layout.item_base_find_friend);
        this.friendData = friendData;
        clickListener = new ChildClickListener(activity,friendData);
        setOnItemChildClickListener(clickListener);
    }

    public static BaseFindFriendAdapter create(Activity activity, FriendLoaderData friendData) {
        return new BaseFindFriendAdapter(activity,friendData);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationActivePeopleListResponse.ActivePeopleList item) {
        convertFriend(helper, item);
    }

    /**
     * Sends every bind, with or without payloads, through convertPayloads so that a payload-only
     * update does not rebuild the whole card.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        convertPayloads(holder, positions, payloads);
    }

    /**
     * With no payloads this falls back to the library's full bind, which ends in convert; with
     * payloads only the follow button is redrawn. The adapter position counts header views, so the
     * header count is subtracted before reading data: with one header, position 3 maps to item 2.
     * A null item leaves the row untouched.
     */
    public void convertPayloads(BaseViewHolder helper, int positions, List<Object> payloads) {
        if (ObjectUtils.isEmpty2(payloads)) {
            super.onBindViewHolder(helper, positions);
        } else {
            LocationActivePeopleListResponse.ActivePeopleList item = getItem(positions - getHeaderLayoutCount());
            if (item == null) {
                return;
            }
            bindFollowRelation(helper, item);
        }
    }

    /**
     * Binds every part of a card; a null item leaves the views as they were.
     */
    protected void convertFriend(BaseViewHolder helper, final LocationActivePeopleListResponse.ActivePeopleList item) {
        if (item == null) {
            return;
        }
        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setNameWithVip(item.getUserName(), item.isVipUser());
        // setGone takes a visible flag, so the clear button appears only when canClearCard is true
        // and the signature line only when the signature is non-empty. The three registered ids
        // deliver their clicks to ChildClickListener.
        helper.setVisible(R.id.image_find_recommend_v, item.getVipFlag() == 1)
        .setText(R.id.text_recommend_follow_desc,friendData.desc)
        .setGone(R.id.image_find_recommend_follow_clear,friendData.canClearCard)
        .setText(R.id.text_friend_content, item.getSignature())
                .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(item.getSignature()))
                .addOnClickListener(R.id.find_friend_root)
                .addOnClickListener(R.id.image_find_recommend_follow_clear)
                .addOnClickListener(R.id.layout_friend_follow);
        bindFollowRelation(helper, item);
        bindPhotos(helper, item);

        // The avatar loads in a callback once the private URL for the avatar path is available.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(),
                url -> ImageLoadUtils.load((ImageView) helper.getView(R.id.image_user_avatar), (Object) url));
    }

    /**
     * Both the full bind and the payload bind use this method, so the displayed relation is always
     * normalized the same way.
     */
    private void bindFollowRelation(BaseViewHolder helper, LocationActivePeopleListResponse.ActivePeopleList item) {
        FollowRelationLayout layoutFriendFollow = helper.getView(R.id.layout_friend_follow);
        layoutFriendFollow.setFollowRelation(normalizeFollowRelation(item.getFollowRelation()));
    }

    /**
     * Any relation that ProfileHelper does not accept as eligible is shown as 4, and an eligible
     * value passes through unchanged. handleFollowClick uses the same test, so a card that shows 4
     * opens a chat instead of following.
     */
    private int normalizeFollowRelation(int followRelation) {
        if(!ProfileHelper.isEligibleType(followRelation)){
            followRelation = 4;
        }
        return followRelation;
    }

    /**
     * Clears the container first because a recycled holder still holds the previous row's views.
     */
    private void bindPhotos(BaseViewHolder helper, LocationActivePeopleListResponse.ActivePeopleList item) {
        LinearLayout layoutPhotoContainer = helper.getView(R.id.layout_photo_container);
        layoutPhotoContainer.removeAllViews();
        // With no photos, a single full-width placeholder 66dp tall is shown instead of
        // thumbnails.
        if (ObjectUtils.isEmpty2(item.getPhotos())) {
            layoutPhotoContainer.addView(createEmptyPhotoView(item),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewUtils.dpToPxFromApp(66f)));
            return;
        }
        // Always walks three slots. A slot past the end of the list gets an empty string and is
        // skipped, so two photos yield two thumbnails.
        for (int i = 0; i < 3; i++) {
            // Each thumbnail is a square a third of the screen width minus 3 px: on a 1080 px
            // screen, 1080 / 3 - 3 = 357 px. Every slot after the first adds a 1.5dp left gap.
            int width = (int) (ViewUtils.getAppScreenWidth() / 3f - 3.0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            if (i != 0) {
                layoutParams.leftMargin = ViewUtils.dpToPxFromApp(1.5f); // 1.5dp
            }
            String photo = "";
            if (item.getPhotos().size() > i) {
                photo = item.getPhotos().get(i);
            }
            if (!ObjectUtils.isEmpty2(photo)) {
                layoutPhotoContainer.addView(createPhotoView(item, photo), layoutParams);
            }
        }
    }


    /**
     * Grey centered text on a flat rounded background; tapping it opens the same profile as
     * tapping the card.
     */
    private View createEmptyPhotoView(LocationActivePeopleListResponse.ActivePeopleList item) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textView.setText(R.string.text_recommend_follow_empty_picture);
        textView.setBackground(FeedViewUtils.createRoundedBackground(0f, R.color.color_f8f8f8));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> clickListener.openProfile(item.getUserId(), item.getUserName(), item.getAvatar()));
        return textView;
    }

    @NonNull
    private View createPhotoView(LocationActivePeopleListResponse.ActivePeopleList item, String photo) {
        // Each thumbnail requests the 256-size feed image variant and, like the card root, opens
        // the profile on tap.
        SquareImageView imageView = new SquareImageView(mContext);
        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, photo, url -> ImageLoadUtils.loadImage(imageView, url));
        imageView.setOnClickListener(v -> clickListener.openProfile(item.getUserId(), item.getUserName(), item.getAvatar()));
        return imageView;
    }


    /**
     * Handles child clicks for every row, and keeps the Activity as its Context for starting the
     * profile and chat screens.
     */
    static class ChildClickListener implements OnItemChildClickListener {

        private final Context context;
        private final FriendLoaderData friendData;

        private ChildClickListener(Activity activity, FriendLoaderData friendData) {
            this.context = activity;
            this.friendData = friendData;
        }

        /**
         * Looks up the item at the position the library passes, and a null item ends the click.
         * Ids other than the follow button and the card root, including the clear button, fall
         * into the default branch.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int positions) {
            LocationActivePeopleListResponse.ActivePeopleList item = (LocationActivePeopleListResponse.ActivePeopleList) adapter.getItem(positions);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.layout_friend_follow:
                    handleFollowClick(item);
                    break;
                case R.id.find_friend_root:
                    openProfile(item.getUserId(), item.getUserName(), item.getAvatar());
                    break;
                default:
                    break;
            }
        }

        /**
         * For an eligible relation it sends a follow request tagged with the source and parent
         * types and ignores the result; otherwise it opens a chat with the user.
         */
        private void handleFollowClick(LocationActivePeopleListResponse.ActivePeopleList item) {
            if (ProfileHelper.isEligibleType(item.getFollowRelation())) {
                FollowManager.followWithType(item.getUserId(), friendData.sourceType, friendData.parentType, result -> {
                });
            } else {
                sayHello(item);
            }
        }

        /**
         * Opens the profile screen with the configured source type and a pair of active-people
         * action values, one for the profile page and one for its send button.
         */
        void openProfile(long userId, String userName, String avatar) {
            UserProfileActivity.startWithChatStatistics(context, userId, userName, avatar, friendData.sourceType,
                    new PageActionReporter.ActionPair(PageUserActionStatisticsData.ActionType.ACTIVE_PEOPLE_WITH_PROFILE_PAGE.getActionValue(), PageUserActionStatisticsData.ActionType.ACTIVE_PEOPLE_WITH_PROFILE_PAGE_SEND_BUTTON.getActionValue()));
        }

        /**
         * Builds a minimal user entity from the card's id, avatar and name so the chat page can
         * open, tagged with the active-people say-hello action.
         */
        private void sayHello(LocationActivePeopleListResponse.ActivePeopleList item) {
            UserInfoDataEntity dataEntity = new UserInfoDataEntity();
            dataEntity.setUserId(item.getUserId());
            dataEntity.setAvatarPath(item.getAvatar());
            dataEntity.setNickName(item.getUserName());
            ChatPageActivity.startWithStatisticModel(context, dataEntity,
                    new PageActionReporter.ActionEvent(PageUserActionStatisticsData.ActionType.ACTIVE_PEOPLE_SAY_HELLO), false);
        }
    }

    /**
     * Holds values that have no setters once built; any field left unset on the builder stays 0,
     * false or null.
     */
    public static class FriendLoaderData {
        private int sourceType;
        private int parentType;
        private boolean canClearCard;
        private String desc;

        FriendLoaderData(int sourceType, int parentType, boolean canClearCard,String desc) {
            this.sourceType = sourceType;
            this.parentType = parentType;
            this.canClearCard = canClearCard;
            this.desc = desc;
        }

        public static FriendLoaderDataBuilder create() {
            return new FriendLoaderDataBuilder();
        }

        public static class FriendLoaderDataBuilder {
            private int sourceType;
            private int parentType;
            private boolean canClearCard;
            private String desc;

            FriendLoaderDataBuilder() {
            }

            public FriendLoaderDataBuilder setSourceType(int sourceType) {
                this.sourceType = sourceType;
                return this;
            }

            public FriendLoaderDataBuilder setDesc(String desc) {
                this.desc = desc;
                return this;
            }


            public FriendLoaderDataBuilder setCanClearCard(boolean canClearCard) {
                this.canClearCard = canClearCard;
                return this;
            }

            public FriendLoaderDataBuilder setParentType(int parentType) {
                this.parentType = parentType;
                return this;
            }

            /**
             * Lists every builder field with its current value.
             */
            @Override
            public String toString() {
                return "BaseFindFriendAdapter.LoaderFriendData.LoaderFriendDataBuilder(sourceType=" + this.sourceType + ", parentType=" + this.parentType + ", canClearCard=" + this.canClearCard + ", desc=" + desc + ")";
            }

        /**
         * Copies the builder's current values, so later setter calls do not change a
         * FriendLoaderData that is already built.
         */
        public FriendLoaderData build() {
                return new FriendLoaderData(this.sourceType, this.parentType, this.canClearCard,desc);
            }
        }
    }
}
