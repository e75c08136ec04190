/*
 * Presents one cell of a three-per-row content wall. The constructor fixes the picture height
 * once. bind then sets the private, selection and type icons from the feed entity, loads the
 * picture by one of two paths, and attaches a click listener that opens the collection list. Feed
 * type 2 uses a CDN URL built on the spot. Other types ask OssManager for a private URL, and
 * ImageLoadCallback2 loads it into the view when it arrives.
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
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemCollectionWallModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemPictureWallView;
import com.lorrofen.flow.utils.FeedViewUtils;

/**
 * APP 内容墙-presenter
 */

public class PictureWallPresenter extends BasePresenter<ItemPictureWallView, ItemCollectionWallModel> {

    public PictureWallPresenter(ItemPictureWallView view) {
        super(view);

        // Runs once per presenter, not per bind. The height depends only on screen width, so it
        // does not change between models.
        adjustPictureHeight();
    }

    @Override
    public void bind(final ItemCollectionWallModel model) {
        ItemFeedDataEntity itemFeedDataEntity = model.getItemFeedData();
        view.getImagePrivateFeed().setVisibility(itemFeedDataEntity.isPrivateShow() ? View.VISIBLE : View.GONE);

        boolean showFlag;
        // The flag shows for a selected feed in every case, and for a recommended feed only when
        // the feed belongs to the current user. A recommended feed viewed on someone else's
        // profile stays hidden.
        if(itemFeedDataEntity.isSelected()) {
            showFlag = true;
        }else if (itemFeedDataEntity.isRecommended() && ProfileHelper.isSelf(itemFeedDataEntity.getUserId())) {
            showFlag = true;
        }else {
            showFlag = false;
        }

        view.getLayoutSelectionFlag().setVisibility(showFlag ? View.VISIBLE : View.GONE);
        // The icon is chosen separately from visibility. A hidden flag still gets an image
        // resource: the featured image if selected, otherwise the recommend image.
        view.getImageUserFlag().setImageResource(itemFeedDataEntity.isSelected() ? R.drawable.labe_video_featured_n : R.drawable.icon_recommend_flag);

        if (itemFeedDataEntity.getFeedType() == 2) {
            // The cover may be null; toStringSafe turns it into a string before the 1080-style CDN
            // URL is built. The image is loaded right away, with no callback.
            String cdnUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(itemFeedDataEntity.getFeedVod().getCover()), FlowCDNFileStyle.CDN_STYLE_1080, false);
            ImageLoader2.loadString(view.getImageFeedPicture(), cdnUrl);
        } else {
            String path = FeedViewUtils.getCurrentPhoto(itemFeedDataEntity);
            // This is asynchronous. The image is set only when OssManager delivers the URL through
            // ImageLoadCallback2, which writes to this presenter's view at that time.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, path, ImageLoadCallback2.create(this));
        }

        view.setOnClickListener(PictureWallClickListener.create(this, itemFeedDataEntity, model));

        //显示视频互动icon
        view.getInteractionVideo().setVisibility(itemFeedDataEntity.getFeedType() == 10 ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the icons' space in the layout, so the cell does not
        // shift between feed types.
        view.getIconVideo().setVisibility(itemFeedDataEntity.getFeedType() == 2 ? View.VISIBLE : View.INVISIBLE);

        //显示多图icon
        boolean isMultiplePicture = !CollectionUtils.isEmpty(itemFeedDataEntity.getFeedPhotos()) && itemFeedDataEntity.getFeedPhotos().size() > 1;
        // Shown only for more than one photo. A null or empty list and a single photo both leave
        // it hidden.
        view.getIconMorePicTag().setVisibility(isMultiplePicture?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * 计算图片宽高-当前显示三个在一行
     */
    private void adjustPictureHeight() {
        // The width of a third of the screen, after 3dp of gaps are taken away, with integer
        // division. For example, a 1080px screen at a density of 3 loses 9px, giving (1080 - 9) /
        // 3 = 357px. Only the height is set; the width comes from the layout.
        int height = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(3.0F)) / 3;
        ViewGroup.LayoutParams params = view.getImageFeedPicture().getLayoutParams();
        params.height = height;
        view.getImageFeedPicture().setLayoutParams(params);
    }
}
