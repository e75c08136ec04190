/*
 * Binds one cell of a profile picture wall whose picture height is a third of the screen width.
 * The constructor stores a like-tip state provider, which PictureWallClickListener2 calls on each
 * tap, and sizes the picture once. bindModel sets the private and selected/recommended flags. It
 * loads the cover from a CDN URL for feed types 2 and 10, or through a private OSS URL for the
 * others. It then toggles the video, multi-picture and interactive-video badges.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureWallModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemPictureWallView;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Func0;

public class PictureWallPresenter2 extends BasePresenter<ItemPictureWallView, ItemPictureWallModel> {

    /**
     * Called on each click rather than on bind, so it must return the state current at that
     * moment.
     */
    final Func0<LikeTipHelper.LikeTipState> likeTipProvider;

    public PictureWallPresenter2(ItemPictureWallView view, Func0<LikeTipHelper.LikeTipState> likeTipProvider) {
        super(view);
        this.likeTipProvider = likeTipProvider;
        // Runs once per presenter. Rebinding to other feeds never changes the height.
        setupImageSize();
    }

    @Override
    public void bindModel(ItemPictureWallModel model) {
        ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        view.getImagePrivateFeed().setVisibility(itemFeedData.isPrivateShow() ? View.VISIBLE : View.GONE);
        // The flag shows for selected feeds, or for recommended feeds owned by the current user.
        // The icon set below then distinguishes selected from recommended.
        view.getLayoutSelectionFlag().setVisibility(itemFeedData.isSelected()
                || (itemFeedData.isRecommended() && ProfileHelper.isSelf(itemFeedData.getUserId())) ? View.VISIBLE : View.GONE);
        view.getImageUserFlag().setImageResource(itemFeedData.isSelected() ? R.drawable.labe_video_featured_n
                : R.drawable.icon_recommend_flag);

        ItemFeedDataEntity.FeedVod feedVod = itemFeedData.getFeedVod();
        // Types 2 and 10 build a CDN URL from the video cover using the 1080 style. toStringSafe
        // covers a null cover string, but feedVod itself is dereferenced, so it must be non-null
        // for these types.
        if (itemFeedData.getFeedType() == 2 || itemFeedData.getFeedType() == 10) {
            String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()),
                    FlowCDNFileStyle.CDN_STYLE_1080, false);
            ImageLoader2.loadString(view.getImageFeedPicture(), url);
        } else {
            // All other types resolve the current photo through the FEED_IMG_256 server type, and
            // PictureWallImageCallback loads the result.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, FeedViewUtils.getCurrentPhoto(itemFeedData), PictureWallImageCallback.create(this));
        }

        view.setOnClickListener(PictureWallClickListener2.create(this, itemFeedData, model));
        // INVISIBLE, not GONE, keeps the badge's space in the layout when it is hidden.
        view.getIconVideo().setVisibility(itemFeedData.getFeedType() == 2 ? View.VISIBLE : View.INVISIBLE);
        // True only with two or more photos. The emptiness check runs first, so size() is never
        // called on a null list.
        boolean showMorePicTag = !CollectionUtils.isEmpty(itemFeedData.getFeedPhotos()) && itemFeedData.getFeedPhotos().size() > 1;
        view.getIconMorePicTag().setVisibility(showMorePicTag ? View.VISIBLE : View.INVISIBLE);

        if (feedVod != null && feedVod.isLongVideo()) {}

        itemFeedData.getReviewStatus();

        view.getInteractionVideo().setVisibility(itemFeedData.getFeedType() == 10 ? View.VISIBLE : View.INVISIBLE);


    }

    private void setupImageSize() {
        // The height is the screen width minus 3dp, divided by 3 using integer division. For
        // example, a screen 1080px wide at density 3 gives (1080 - 9) / 3 = 357px.
        int picHeight = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3F)) / 3;
        ViewGroup.LayoutParams layoutParams = view.getImageFeedPicture().getLayoutParams();
        layoutParams.height = picHeight;
        view.getImageFeedPicture().setLayoutParams(layoutParams);
    }
}
