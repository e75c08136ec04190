/*
 * FrameLayout for one cell of a staggered recommendation feed that exposes twenty-seven child
 * views to outside code. After the static inflate builds it from XML, onFinishInflate has
 * ButterKnife fill the bound fields through ItemRecommendStaggeredView$$ViewBinder. Callers then
 * read the children through the getters, and getView hands back the layout itself for ViewProvider
 * users. The fields are written only by that binder, so they are null before binding finishes and
 * again after an unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.SelectView;

/**
 * 推荐信息流瀑布流布局
 */
public class ItemRecommendStaggeredView extends FrameLayout implements ViewProvider {

    /**
     * Each field is package-private and tagged with its id so the binder in this package can
     * assign it. Its declared type is what the binder casts the found view to, so changing a type
     * here requires the view in the layout to match.
     */
    @Bind(R.id.image_picture)
    FeedWithPlaceholderImage imagePicture;
    @Bind(R.id.image_video_icon)
    FlowImageView imageVideoIcon;
    @Bind(R.id.image_video_background)
    ImageView imageVideoBackground;
    @Bind(R.id.text_brand)
    TextView textBrand;
    @Bind(R.id.layout_brand)
    FrameLayout layoutBrand;
    @Bind(R.id.text_content_desc)
    TextView textContentDesc;
    @Bind(R.id.text_location)
    TextView textLocation;
    @Bind(R.id.layout_location)
    LinearLayout layoutLocation;
    @Bind(R.id.likeAnimationLayout)
    LikeAnimationLayout likeAnimationLayout;
    @Bind(R.id.space_view)
    Space spaceView;
    @Bind(R.id.view_select)
    SelectView selectView;
    @Bind(R.id.image_author_avatar)
    FlowImageView imageAuthorAvatar;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.image_like_button)
    ImageView imageLikeButton;
    @Bind(R.id.text_like_count)
    TextView textLikeCount;
    @Bind(R.id.image_location_tag)
    ImageView imageLocationTag;
    @Bind(R.id.text_location_label)
    TextView textLocationLabel;
    @Bind(R.id.layout_location_label)
    LinearLayout layoutLocationLabel;
    @Bind(R.id.layout_city_distance)
    LinearLayout layoutCityDistance;
    @Bind(R.id.text_city_distance)
    TextView textCityDistance;
    @Bind(R.id.layout_like_button)
    RelativeLayout layoutLikeButton;
    @Bind(R.id.layout_feed_upload_fail_view)
    LinearLayout layoutFeedUploadFail;
    @Bind(R.id.layout_feed_upload_ing_view)
    LinearLayout layoutFeedUploading;
    @Bind(R.id.layout_feed_publish_status)
    RelativeLayout layoutPublishStatus;
    @Bind(R.id.layout_bottom_user_info)
    LinearLayout layoutBottomUserInfo;
    @Bind(R.id.interaction_video_icon)
    ImageView interactionVideoIcon;
    @Bind(R.id.image_goods_flag)
    ImageView imageGoodsFlag;

    /**
     * The getters let code outside this package reach the package-private fields; each returns
     * null until binding has run.
     */
    public FeedWithPlaceholderImage getImagePicture() {
        return imagePicture;
    }

    public FlowImageView getImageVideoIcon() {
        return imageVideoIcon;
    }

    public ImageView getImageVideoBackground() {
        return imageVideoBackground;
    }

    public TextView getTextBrand() {
        return textBrand;
    }

    public FrameLayout getLayoutBrand() {
        return layoutBrand;
    }

    public TextView getTextContentDesc() {
        return textContentDesc;
    }

    public TextView getTextLocation() {
        return textLocation;
    }

    public LinearLayout getLayoutLocation() {
        return layoutLocation;
    }

    public LikeAnimationLayout getLikeAnimationLayout() {
        return likeAnimationLayout;
    }

    public Space getSpaceView() {
        return spaceView;
    }

    public SelectView getSelectView() {
        return selectView;
    }

    public FlowImageView getImageAuthorAvatar() {
        return imageAuthorAvatar;
    }

    public TextView getTextUserName() {
        return textUserName;
    }

    public ImageView getImageLikeButton() {
        return imageLikeButton;
    }

    public TextView getTextLikeCount() {
        return textLikeCount;
    }

    public ImageView getImageLocationTag() {
        return imageLocationTag;
    }

    public TextView getTextLocationLabel() {
        return textLocationLabel;
    }

    public LinearLayout getLayoutLocationLabel() {
        return layoutLocationLabel;
    }

    public LinearLayout getLayoutCityDistance() {
        return layoutCityDistance;
    }

    public TextView getTextCityDistance() {
        return textCityDistance;
    }

    public RelativeLayout getLayoutLikeButton() {
        return layoutLikeButton;
    }

    public LinearLayout getLayoutFeedUploadFail() {
        return layoutFeedUploadFail;
    }

    public LinearLayout getLayoutFeedUploading() {
        return layoutFeedUploading;
    }

    public RelativeLayout getLayoutPublishStatus() {
        return layoutPublishStatus;
    }

    public LinearLayout getLayoutBottomUserInfo() {
        return layoutBottomUserInfo;
    }

    public ImageView getInteractionVideoIcon() {
        return interactionVideoIcon;
    }

    public ImageView getImageGoodsFlag() {
        return imageGoodsFlag;
    }

    /**
     * None of the constructors binds children, since this class binds only in onFinishInflate, so
     * an instance made in code without XML keeps every field null.
     */
    public ItemRecommendStaggeredView(Context context) {
        super(context);
    }

    public ItemRecommendStaggeredView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendStaggeredView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root of the inflated layout to be this class; if it is not, the cast
     * throws ClassCastException.
     */
    public static ItemRecommendStaggeredView inflate(ViewGroup parent) {
        return (ItemRecommendStaggeredView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_staggered);
    }

    /**
     * Children from XML are attached by the time this callback fires, which is why binding waits
     * for it; binding in a constructor would find no children and throw on the first required
     * lookup.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this twice makes the view both the object whose fields are set and the root
        // searched for ids.
        ButterKnife.bind(this, this);
    }

    /**
     * Returns the layout itself rather than a child, so ViewProvider users receive the whole cell.
     */
    @Override
    public View getView() {
        return this;
    }

}
