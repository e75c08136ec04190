/*
 * Fills three fixed square slots of a music detail item with the newest feeds. The constructor
 * sizes each slot's parent once to a third of the screen width minus two gaps. bind copies the
 * model's feeds into feedQueue and takes them off the front one at a time, so the first three fill
 * the slots in order and any further ones are not shown. A filled slot gets a cover image, its
 * flags and a click that opens the feed detail page with the statisticBean of the latest bind. A
 * slot with no feed is hidden but keeps its space.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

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
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailNewlyModel;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailNewlyView;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.LinkedList;

public class MusicDetailNewlyPresenter extends BasePresenter<ItemMusicDetailNewlyView, ItemMusicDetailNewlyModel> {
    /**
     * Cleared and refilled on each bind, and drained from the front to feed the three slots.
     */
    private LinkedList<ItemFeedDataEntity> feedQueue = new LinkedList<>();

    /**
     * Read when a slot is clicked, so the click uses the bean from the latest bind.
     */
    private StatisticBean statisticBean;

    public MusicDetailNewlyPresenter(ItemMusicDetailNewlyView view) {
        super(view);
        // The slot sizes depend only on screen width, so they are set once here and bind does not
        // touch them.
        adjustItemSizes();
    }

    @Override
    public void bind(ItemMusicDetailNewlyModel model) {
        this.statisticBean = model.getStatisticBean();
        this.feedQueue.clear();
        this.feedQueue.addAll(model.getItemNewlyData());
        // pollFirst returns null once the queue is empty, so a list of one feed leaves the second
        // and third slots in the empty branch.
        ItemFeedDataEntity dataEntity = feedQueue.pollFirst();
        if (dataEntity == null) {
            // INVISIBLE keeps the slot's space so the remaining slots do not move, while the flag
            // and private marker are removed with GONE.
            view.getImageFirstItem().setVisibility(View.INVISIBLE);
            view.getLayoutFirstSelectFlag().setVisibility(View.GONE);
            view.getImageFirstPrivateFeed().setVisibility(View.GONE);
        } else {
            view.getImageFirstItem().setVisibility(View.VISIBLE);
            bindSelectFlag(dataEntity, view.getLayoutFirstSelectFlag());
            // 视频封面
            if (dataEntity.getFeedType() == 2) {
                // Feed type 2 is handled as video: its cover comes from the feed's vod data and is
                // built into a CDN URL with the 1080 style, then loaded at once.
                String cover = ResourceUtils.toStringSafe(dataEntity.getFeedVod().getCover());
                String coverUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), cover, FlowCDNFileStyle.CDN_STYLE_1080, false);
                loadImage(coverUrl, view.getImageFirstItem());
            } else {
                // Other feeds use their first photo, or null when there is none.
                String showPhoto = CollectionUtils.getFirst(dataEntity.getFeedPhotos()) != null ?
                        CollectionUtils.getFirst(dataEntity.getFeedPhotos()).getPhoto() : null;

                // Photo covers go through a private URL with the 256 size, and the image loads in
                // the callback.
                OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, showPhoto, coverUrl -> loadImage(coverUrl, view.getImageFirstItem()));
            }

            // The lambda captures this copy, because dataEntity is reassigned for the next slot.
            final ItemFeedDataEntity finalDataEntity = dataEntity;
            view.getImageFirstItem().setOnClickListener((v) -> startFeedDetail(finalDataEntity, model.isFromMusicWallPage()));
            view.getImageFirstPrivateFeed().setVisibility(toVisibility(dataEntity.isPrivateShow()));
            // The video flag follows the same type 2 check as the cover choice.
            view.getVideoFlagFirst().setVisibility(dataEntity.getFeedType() == 2 ? View.VISIBLE : View.GONE);
        }

        // The second slot repeats the first slot's steps with the next queued feed.
        dataEntity = feedQueue.pollFirst();
        if (dataEntity == null) {
            view.getImageSecondItem().setVisibility(View.INVISIBLE);
            view.getLayoutSecondSelectFlag().setVisibility(View.GONE);
            view.getImageSecondPrivateFeed().setVisibility(View.GONE);
        } else {
            view.getImageSecondItem().setVisibility(View.VISIBLE);
            bindSelectFlag(dataEntity, view.getLayoutSecondSelectFlag());
            // 视频封面
            if (dataEntity.getFeedType() == 2) {
                String cover = ResourceUtils.toStringSafe(dataEntity.getFeedVod().getCover());
                String coverUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), cover, FlowCDNFileStyle.CDN_STYLE_1080, false);
                loadImage(coverUrl, view.getImageSecondItem());
            } else {
                String showPhoto = CollectionUtils.getFirst(dataEntity.getFeedPhotos()) != null ?
                        CollectionUtils.getFirst(dataEntity.getFeedPhotos()).getPhoto() : null;

                OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, showPhoto, coverUrl -> loadImage(coverUrl, view.getImageSecondItem()));
            }

            final ItemFeedDataEntity finalDataEntity1 = dataEntity;
            view.getImageSecondItem().setOnClickListener((v) -> startFeedDetail(finalDataEntity1, model.isFromMusicWallPage()));
            view.getImageSecondPrivateFeed().setVisibility(toVisibility(dataEntity.isPrivateShow()));
            view.getVideoFlagSecond().setVisibility(dataEntity.getFeedType() == 2 ? View.VISIBLE : View.GONE);
        }

        // The third slot repeats the same steps, and any feeds still queued after it are not used.
        dataEntity = feedQueue.pollFirst();
        if (dataEntity == null) {
            view.getImageThirdItem().setVisibility(View.INVISIBLE);
            view.getLayoutThirdSelectFlag().setVisibility(View.GONE);
            view.getImageThirdPrivateFeed().setVisibility(View.GONE);
        } else {
            view.getImageThirdItem().setVisibility(View.VISIBLE);
            bindSelectFlag(dataEntity, view.getLayoutThirdSelectFlag());
            // 视频封面
            if (dataEntity.getFeedType() == 2) {
                String cover = ResourceUtils.toStringSafe(dataEntity.getFeedVod().getCover());
                String coverUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), cover, FlowCDNFileStyle.CDN_STYLE_1080, false);
                loadImage(coverUrl, view.getImageThirdItem());
            } else {
                String showPhoto = CollectionUtils.getFirst(dataEntity.getFeedPhotos()) != null ?
                        CollectionUtils.getFirst(dataEntity.getFeedPhotos()).getPhoto() : null;

                OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, showPhoto, coverUrl -> loadImage(coverUrl, view.getImageThirdItem()));
            }
            final ItemFeedDataEntity finalDataEntity2 = dataEntity;
            view.getImageThirdItem().setOnClickListener((v) -> startFeedDetail(finalDataEntity2, model.isFromMusicWallPage()));
            view.getImageThirdPrivateFeed().setVisibility(toVisibility(dataEntity.isPrivateShow()));
            view.getVideoFlagThird().setVisibility(dataEntity.getFeedType() == 2 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Shows the flag for a selected feed, or for a recommended feed by the current user, and sets
     * the flag layout's own background to the featured or the recommend icon.
     */
    private void bindSelectFlag(final ItemFeedDataEntity dataEntity, final View layoutSelect) {
        layoutSelect.setVisibility(dataEntity.isSelected() || (dataEntity.isRecommended() && ProfileHelper.isSelf(dataEntity.getUserId())) ? View.VISIBLE : View.GONE);
        layoutSelect.setBackgroundResource(dataEntity.isSelected() ? R.drawable.icon_featured_flag : R.drawable.icon_recommend_flag);
    }

    private int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    private void loadImage(String url, FlowImageView feedImageView) {
        ImageLoader2.loadDrawable(feedImageView, url);
    }

    /**
     * Opens the music wall feed detail for the feed's id and author, marked as coming from the
     * music detail page.
     */
    private void startFeedDetail(ItemFeedDataEntity dataEntity, boolean fromMusicWallPage) {
        FeedDetailListPageActivity.startMusicWallFeedDetail(view.getContext(), ResourceUtils.getString(R.string.text_picture), statisticBean, dataEntity.getFeedId(),
                dataEntity.getUserId(), FeedDetailListPageActivity.FromPageType.MUSIC_DETAIL, fromMusicWallPage);
    }

    /**
     * Same formula as the hot grid: for a 1080 px screen where 1.5 dp is 3 px, each side is (1080
     * - 6) / 3 = 358 px.
     */
    private void adjustItemSizes() {
        final int imageSize = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(1.5f) * 2) / 3;

        // Resizes the parent that holds each image, not the image view itself.
        View parent = (View) view.getImageFirstItem().getParent();
        setSquareSize(parent, imageSize);

        parent = (View) view.getImageSecondItem().getParent();
        setSquareSize(parent, imageSize);

        parent = (View) view.getImageThirdItem().getParent();
        setSquareSize(parent, imageSize);
    }

    /**
     * Inside this method view is the parameter, not the presenter's view; the view must already
     * have layout params, since a null there fails at the width assignment.
     */
    private void setSquareSize(View view, int size) {
        ViewGroup.LayoutParams lp;
        lp = view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }
}
