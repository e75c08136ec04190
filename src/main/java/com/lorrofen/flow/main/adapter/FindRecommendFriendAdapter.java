/*
 * Binds recommended-user items into list cells showing name, VIP badge, auth info, follow state,
 * an avatar, and a row of up to three photo thumbnails that is rebuilt on every bind. The avatar
 * and photos load asynchronously once OssManager resolves a private URL for each. Taps on the
 * avatar, the cell root, a photo or the empty-photo placeholder all open the user's profile tagged
 * with sourceType. The follow and clear buttons are reported through the adapter's child-click
 * listener instead.
 */
package com.lorrofen.flow.main.adapter;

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
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

public class FindRecommendFriendAdapter extends BaseQuickAdapter {

    /**
     * The constructor fixes this to true, so setGone receives false and the description layout is
     * always gone.
     */
    private final boolean hideDesc;
    /**
     * The owner sets this before binding, and it is passed to UserProfileActivity.start on every
     * profile open.
     */
    public int sourceType;

    public FindRecommendFriendAdapter() {
        super(R.layout.item_find_recomend_friend_cell);
        hideDesc = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        final RecommendFollowResponse.Result.ListBean listBean = (RecommendFollowResponse.Result.ListBean) item;
        if (listBean != null) {
            // setVisible leaves the VIP badge INVISIBLE, still taking space, unless getVipFlag()
            // is 1, whereas setGone removes a view from layout entirely.
            helper.setText(R.id.text_friend_name, listBean.getUserName())
                    .setVisible(R.id.image_find_recommend_v, listBean.getVipFlag() == 1)
                    .setText(R.id.text_recommend_follow_desc, listBean.getDesc())
                    .setGone(R.id.layout_recommend_follow_desc, !hideDesc)
                    .addOnClickListener(R.id.image_find_recommend_follow_clear);

            final FollowRelationLayout followRelationLayout = helper.getView(R.id.layout_friend_follow);
            // A followed user is forced to relation 1 on the bean itself, so the value persists
            // for later binds of the same item.
            if(listBean.isHasFollowed()){
                listBean.setFollowRelation(1);
            }
            followRelationLayout.setFollowRelation(listBean.getFollowRelation());
            helper.addOnClickListener(R.id.layout_friend_follow);

            // Auth info is shown only when it is non-empty; otherwise the view is gone.
            helper.setText(R.id.text_friend_content, listBean.getAuth_info()).setGone(R.id.text_friend_content, StringUtils.isNotEmpty(listBean.getAuth_info()));

            OssManager.getPrivateUrl(OssFileServerType.AVATAR,
                    listBean.getAvatar(),
                    url -> ImageLoadUtils.load(((ImageView) helper.getView(R.id.image_user_avatar)), (Object) url)
            );

            helper.getView(R.id.image_user_avatar).setOnClickListener(v -> openUserProfile(listBean.getUserId(), listBean.getUserName(), listBean.getAvatar()));
            helper.getView(R.id.find_friend_root).setOnClickListener(v -> openUserProfile(listBean.getUserId(), listBean.getUserName(), listBean.getAvatar()));

            LinearLayout pictureLayout = helper.getView(R.id.linearLayout_picture_container);
            // Cells are recycled, so thumbnails from the previously bound item must be removed
            // before new ones are added.
            pictureLayout.removeAllViews();

            // With no photos, a single full-width placeholder text 66dp tall takes the place of
            // the thumbnail row.
            if (StringUtils.isEmpty(listBean.getPhotos())) {
                TextView noPictureTextView = new TextView(mContext);
                noPictureTextView.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                noPictureTextView.setText(R.string.text_recommend_follow_empty_picture);
                noPictureTextView.setBackground(FeedViewUtils.createRoundedBackground(0f, R.color.color_f8f8f8));
                noPictureTextView.setGravity(Gravity.CENTER);
                noPictureTextView.setOnClickListener(v -> openUserProfile(listBean.getUserId(), listBean.getUserName(), listBean.getAvatar()));
                pictureLayout.addView(noPictureTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(66f)));
            } else {
                // 添加三个正方形
                for (int i = 0; i < 3; i++) {
                    // Each square is a third of the screen width minus 3px; for example, a 1080px
                    // screen gives 1080/3 - 3 = 357px, with a 1.5dp left margin on the second and
                    // third squares.
                    int viewWidth = (int) (ViewUtils.getScreenWidth() / 3f - 3.0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                    if (i != 0) {
                        params.leftMargin = ViewUtils.dpToPx(1.5f);
                    }

                    /** 有图片地址用图片占位，否则用空白占位 */
                    String url = "";
                    if (listBean.getPhotos().size() > i) {
                        url = listBean.getPhotos().get(i);
                    }
                    View view;
                    // A missing photo still gets a Space of the same size, so the row always holds
                    // three equal slots.
                    if (StringUtils.isEmpty(url)) {
                        view = new Space(mContext);
                    } else {
                        SquareImageView imageView = new SquareImageView(mContext);
                        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, url,
                                (serverUrl) -> ImageLoadUtils.load(imageView,
                                        serverUrl));
                        imageView.setOnClickListener(v -> openUserProfile(listBean.getUserId(), listBean.getUserName(), listBean.getAvatar()));
                        view = imageView;
                    }
                    pictureLayout.addView(view, params);
                }
            }
        }
    }

    /**
     * Every click listener in convert calls this, so every profile open carries the same source
     * type.
     */
    final void openUserProfile(long userId, String userName, String avatar) {
        UserProfileActivity.start(mContext, userId, userName, avatar, sourceType);
    }
}
