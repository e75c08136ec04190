/*
 * Binds one recommended schoolmate per row of item_school_mate_cell: the name and VIP mark, the
 * follow button, a school or auth line, the avatar, and up to three photo thumbnails. convert
 * hands each item to convertBean, which fills the fixed views and then calls bindFollow,
 * bindSchoolInfo, the avatar lookup and bindPictures in that order. Avatar and photo URLs are
 * resolved through OssManager into callback objects created for the holder or image view, and the
 * static loadAvatar and loadPhoto helpers put a resolved URL into a view. Click listeners route
 * into the static handlers: four of the five open the user's profile through openUserProfile, and
 * onSchoolNameClick opens the school page. The clickEnabled flag, read at bind time, decides
 * whether those listeners are attached.
 */
package com.lorrofen.flow.main.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.widget.FlowTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendSchoolMateAdapter extends BaseQuickAdapter<RecommendSchoolResponse.Result.ListBean, BaseViewHolder> {
    /**
     * True hides the follow-description layout on every row, because setGone is passed
     * !hideFollowDesc as its visible flag.
     */
    private final boolean hideFollowDesc;
    /**
     * Package-private so the static onSchoolNameClick can read it. Values 1 and 4 make the school
     * name tappable and dark, and only 1 also sends a statistics report before opening the school
     * page.
     */
    int pageType;
    /**
     * Read only while a row is being bound, so a change through setClickEnabled applies to rows
     * bound after it.
     */
    private boolean clickEnabled = true;

    public RecommendSchoolMateAdapter(boolean hideFollowDesc ,int pageType ) {
        super(R.layout.item_school_mate_cell);
        this.hideFollowDesc = hideFollowDesc;
        this.pageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendSchoolResponse.Result.ListBean item) {
        convertBean(helper, item);
    }

    protected void convertBean(BaseViewHolder helper, RecommendSchoolResponse.Result.ListBean item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }

        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setUserName(item.getUserName(), item.isVipUser());
        // setVisible leaves the badge INVISIBLE, still taking layout space, when the flag is not
        // 1; the setGone calls below remove views from layout entirely.
        helper.setVisible(R.id.image_find_recommend_v, item.getVipFlag() == 1);

        // The category title appears only on category cells and the divider only where the item
        // asks for it. The clear icon's tap goes to the adapter's child-click listener rather than
        // being handled here.
        helper.setText(R.id.text_recommend_follow_desc, item.getDesc())
                .setGone(R.id.layout_recommend_follow_desc, !hideFollowDesc)
                .setGone(R.id.text_category_title, item.isCategoryCell())
                .setText(R.id.text_category_title, item.getCategoryTitle()) //标题
                .setGone(R.id.tv_recommend_divider, item.isShowRecommendDivider())
                .addOnClickListener(R.id.image_find_recommend_follow_clear);

        bindFollow(helper, item);
        bindSchoolInfo(helper, item);
        //头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(), RecommendSchoolMateImageCallback.create(helper));
        // The avatar and the whole row get listeners only when clicks are enabled, and both end in
        // openUserProfile.
        if (clickEnabled) {
            helper.getView(R.id.iv_user_avatar).setOnClickListener(RecommendSchoolMateAvatarClickListener.create(this, item));
            helper.getView(R.id.find_friend_root).setOnClickListener(RecommendSchoolMateRootClickListener.create(this, item));
        }
        bindPictures(helper, item);
    }

    /**
     * Static and taking only the holder, so it can be called from a callback that holds the view
     * holder and not the adapter.
     */
    static void loadAvatar(BaseViewHolder helper, String url) {
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.iv_user_avatar), (Object) url);
    }

    static void onAvatarClick(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean item, View view) {
        adapter.openUserProfile(item.getUserId(), item.getUserName(), item.getAvatar());
    }

    static void onRootClick(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean item, View view) {
        adapter.openUserProfile(item.getUserId(), item.getUserName(), item.getAvatar());
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    private void bindFollow(BaseViewHolder helper, RecommendSchoolResponse.Result.ListBean item) {
        FollowRelationLayout layoutFriendFollow = helper.getView(R.id.layout_friend_follow);
        // A followed item is forced to relation 1 on the bean itself, so later binds of the same
        // item see the same value.
        if (item.isHasFollowed()) {
            item.setFollowRelation(1);
        }
        layoutFriendFollow.setFollowRelation(item.getFollowRelation());
        // The follow button's tap is reported through the adapter's child-click listener.
        helper.addOnClickListener(R.id.layout_friend_follow);
    }

    private void bindSchoolInfo(BaseViewHolder helper, RecommendSchoolResponse.Result.ListBean item) {
        // With school info, the line shows the school name and is visible only when the school has
        // a poiId. Without it, the line falls back to auth_info and is visible only when that
        // value is non-empty.
        if (item.getSchoolSimpleInfo() != null) {
            helper.setText(R.id.text_friend_content, item.getSchoolSimpleInfo().getName())
                    .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(item.getSchoolSimpleInfo().getPoiId()));

            // Example: pageType 4 gets a tappable dark name, while pageType 2 gets a grey name and
            // no listener is added here.
            if (pageType == 1 || pageType == 4) {
                helper.getView(R.id.text_friend_content).setOnClickListener(RecommendSchoolMateSchoolNameClickListener.create(this, item));
                ((TextView) helper.getView(R.id.text_friend_content)).setTextColor(ResourceUtils.getColor(R.color.dark));
            } else {
                ((TextView) helper.getView(R.id.text_friend_content)).setTextColor(ResourceUtils.getColor(R.color.cool_grey));
            }

        } else {
            helper.setText(R.id.text_friend_content, item.getAuth_info())
                    .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(item.getAuth_info()));
        }
    }

    // 页面类型为1时先上报学校名点击，再打开学校页
    static void onSchoolNameClick(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean item, View view) {
        if (adapter.pageType == 1) {
            JSONObject object = new JSONObject();
            try {
                // A JSONException only prints the stack trace, and the report is still sent with
                // whatever the object holds.
                object.put("schoolId", item.getSchoolSimpleInfo().getPoiId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FeedStatsHelper.reportPageActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_FEED_SCHOOL_NAME,
                    PageUserActionStatisticsData.PageType.PAGE_FIND_STUDENT, object.toString());
        }
        // Every page type that reaches this line opens the school page by poiId and name. The
        // listener is attached only when school info was present at bind time.
        NearSchoolActivity.start(view.getContext(), null, true, null, item.getSchoolSimpleInfo().getPoiId(),
                item.getSchoolSimpleInfo().getName());
    }

    /**
     * The shared target of four click handlers. It passes a fixed 25 as the last argument, and
     * being final it cannot be overridden.
     */
    final void openUserProfile(long userId, String userName, String avatar) {
        UserProfileActivity.startWithUserInfoAndType(mContext, userId, userName, avatar, 25);
    }

    private void bindPictures(BaseViewHolder helper, RecommendSchoolResponse.Result.ListBean item) {
        LinearLayout layoutPictures = helper.getView(R.id.linearLayout_picture_container);
        // The container is cleared first because rows are recycled and would otherwise pile up
        // views from earlier items.
        layoutPictures.removeAllViews();
        // With no photos, one placeholder text 66dp high and full width is added. Otherwise
        // exactly three slots are always added, whatever the list size.
        if (ObjectUtils.isEmpty(item.getPhotos())) {
            layoutPictures.addView(createEmptyPhotoView(item), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(66F)));
        } else {
            for (int i = 0; i < 3; i++) {
                // Example: on a 1080px-wide screen each slot is 1080/3 - 3 = 357px square, and the
                // second and third slots also get a 1.5dp left margin.
                int dimens = (int) ((ViewUtils.getAppScreenWidth() / 3F) - 3.0);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dimens, dimens);
                if (i != 0) {
                    imageParams.leftMargin = ViewUtils.dpToPxFromApp(1.5F);
                }
                // A missing photo becomes an empty string. With a single photo, for example, the
                // row holds one image and two blank Space views of the same size.
                String url = "";
                if (item.getPhotos().size() > i) {
                    url = item.getPhotos().get(i);
                }
                layoutPictures.addView(createPhotoView(item, url), imageParams);
            }
        }
    }

    private View createEmptyPhotoView(RecommendSchoolResponse.Result.ListBean item) {
        TextView textMessageEmpty = new TextView(mContext);
        textMessageEmpty.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textMessageEmpty.setText(R.string.text_recommend_follow_empty_picture);
        textMessageEmpty.setBackground(FeedViewUtils.createRoundedBackground(0F, R.color.color_f8f8f8));
        textMessageEmpty.setGravity(Gravity.CENTER);
        // The placeholder opens the profile on tap only when clicks are enabled.
        if (clickEnabled) {
            textMessageEmpty.setOnClickListener(RecommendSchoolMateEmptyPhotoClickListener.create(this, item));
        }
        return textMessageEmpty;
    }

    static void onEmptyPhotoClick(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean item, View view) {
        adapter.openUserProfile(item.getUserId(), item.getUserName(), item.getAvatar());
    }

    @NonNull
    private View createPhotoView(RecommendSchoolResponse.Result.ListBean item, String url) {
        View itemView;
        // An empty URL yields a blank Space in the slot. A non-empty one yields a square view
        // whose image arrives after OssManager resolves the URL at FEED_IMG_256 size.
        if (ObjectUtils.isEmpty(url)) {
            itemView = new Space(mContext);
        } else {
            SquareImageView imageView = new SquareImageView(mContext);
            if (clickEnabled) {
                imageView.setOnClickListener(RecommendSchoolMatePhotoClickListener.create(this, item));
            }
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, url, RecommendSchoolMateSquareImageCallback.create(imageView));
            itemView = imageView;
        }
        return itemView;
    }

    /**
     * Loads a resolved URL into the given thumbnail and needs no adapter instance.
     */
    static void loadPhoto(SquareImageView imageView, String url) {
        ImageLoader.loadImage(imageView, url);
    }

    static void onPhotoClick(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean item, View view) {
        adapter.openUserProfile(item.getUserId(), item.getUserName(), item.getAvatar());
    }
}
