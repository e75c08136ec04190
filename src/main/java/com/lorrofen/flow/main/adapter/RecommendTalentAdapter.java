/*
 * Binds recommended-talent rows in item_find_recomend_friend_cell with name, VIP mark,
 * description, follow button, auth line, avatar and up to three photo thumbnails. convertBean
 * fills the fixed views, then runs bindFollow, bindAuthInfo, the avatar lookup and bindPictures in
 * order. Avatar and photo URLs are resolved through OssManager into callbacks created for the
 * holder or image view, and the static loadAvatar and loadPhoto helpers put a resolved URL into a
 * view. Only the clear icon and the follow button register clicks, and both use the adapter's
 * child-click mechanism.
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
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FlowTextView;

public class RecommendTalentAdapter extends BaseQuickAdapter<RecommendFollowResponse.Result.ListBean, BaseViewHolder> {
    /**
     * True hides the follow-description layout on every row, since setGone receives
     * !hideFollowDesc as its visible flag.
     */
    private final boolean hideFollowDesc;

    public RecommendTalentAdapter(boolean hideFollowDesc) {
        super(R.layout.item_find_recomend_friend_cell);
        this.hideFollowDesc = hideFollowDesc;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        convertBean(helper, item);
    }

    protected void convertBean(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        // A null item returns before any view is touched, leaving the recycled row unchanged.
        if (item == null) {
            return;
        }

        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setUserName(item.getUserName(), item.isVipUser());
        // When the flag is not 1 the badge becomes INVISIBLE and keeps its layout space.
        helper.setVisible(R.id.image_find_recommend_v, item.getVipFlag() == 1);

        helper.setText(R.id.text_recommend_follow_desc, item.getDesc())
                .setGone(R.id.layout_recommend_follow_desc, !hideFollowDesc)
                .addOnClickListener(R.id.image_find_recommend_follow_clear);

        bindFollow(helper, item);
        bindAuthInfo(helper, item);
        //头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(), RecommendTalentImageCallback.create(helper));
        bindPictures(helper, item);
    }

    static void loadAvatar(BaseViewHolder helper, String url) {
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.iv_user_avatar), (Object) url);
    }

    private void bindFollow(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        FollowRelationLayout layoutFriendFollow = helper.getView(R.id.layout_friend_follow);
        // A followed item is forced to relation 1 on the bean, and the value is then shown with
        // setFollowRelationForTalent.
        if (item.isHasFollowed()) {
            item.setFollowRelation(1);
        }
        layoutFriendFollow.setFollowRelationForTalent(item.getFollowRelation());
        helper.addOnClickListener(R.id.layout_friend_follow);
    }

    /**
     * The content line shows auth_info only when it is non-empty and is GONE otherwise.
     */
    private void bindAuthInfo(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        helper.setText(R.id.text_friend_content, item.getAuth_info())
                .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(item.getAuth_info()));
    }

    private void bindPictures(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        LinearLayout layoutPictures = helper.getView(R.id.linearLayout_picture_container);
        // The container is cleared because rows are recycled. No photos yields one 66dp-high
        // full-width placeholder, and any photos yield exactly three slots.
        layoutPictures.removeAllViews();
        if (ObjectUtils.isEmpty(item.getPhotos())) {
            layoutPictures.addView(createEmptyPhotoView(item), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(66F)));
        } else {
            for (int i = 0; i < 3; i++) {
                // Example: a 720px-wide screen gives 720/3 - 3 = 237px squares, and slots after
                // the first get a 1.5dp left margin.
                int dimens = (int) ((ViewUtils.getAppScreenWidth() / 3F) - 3.0);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dimens, dimens);
                if (i != 0) {
                    imageParams.leftMargin = ViewUtils.dpToPxFromApp(1.5F);
                }
                // A missing photo becomes an empty string, which createPhotoView turns into a
                // blank Space that keeps the slots evenly sized.
                String url = "";
                if (item.getPhotos().size() > i) {
                    url = item.getPhotos().get(i);
                }
                layoutPictures.addView(createPhotoView(item, url), imageParams);
            }
        }
    }

    private View createEmptyPhotoView(RecommendFollowResponse.Result.ListBean item) {
        TextView textMessageEmpty = new TextView(mContext);
        textMessageEmpty.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textMessageEmpty.setText(R.string.text_recommend_follow_empty_picture);
        textMessageEmpty.setBackground(FeedViewUtils.createRoundedBackground(0F, R.color.color_f8f8f8));
        textMessageEmpty.setGravity(Gravity.CENTER);
        // Clears any listener on the new view, so tapping the placeholder does nothing.
        textMessageEmpty.setOnClickListener(null);
        return textMessageEmpty;
    }

    @NonNull
    private View createPhotoView(RecommendFollowResponse.Result.ListBean item, String url) {
        View itemView;
        // An empty URL becomes a blank Space. Otherwise the square view is filled once OssManager
        // resolves the URL at FEED_IMG_256 size.
        if (ObjectUtils.isEmpty(url)) {
            itemView = new Space(mContext);
        } else {
            SquareImageView imageView = new SquareImageView(mContext);
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, url, RecommendTalentSquareImageCallback.create(imageView));
            itemView = imageView;
        }
        return itemView;
    }

    /**
     * Loads a resolved URL into a thumbnail and needs no adapter instance.
     */
    static void loadPhoto(SquareImageView imageView, String url) {
        ImageLoader.loadImage(imageView, url);
    }
}
