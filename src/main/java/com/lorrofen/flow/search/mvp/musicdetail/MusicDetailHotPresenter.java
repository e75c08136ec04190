/*
 * Builds a grid of hot feed thumbnails for a music detail item. bind splits the model's feed list
 * into groups with CollectionUtils.partition(list, 3) and makes one horizontal row per group.
 * addFeedItems resolves each feed's first photo to a private storage URL, and addFeedItem builds
 * the tile in that URL's callback. addFeedItem inflates the tile, sets its flags, loads the image
 * and attaches a click that opens the feed detail page. The statisticBean stored by bind is shared
 * with those click handlers, and createSpacer supplies the 1.5 dp gaps between rows and between
 * tiles.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.ItemMusicDetailHotModel;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailHotView;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.List;

public class MusicDetailHotPresenter extends BasePresenter<ItemMusicDetailHotView, ItemMusicDetailHotModel> {
    /**
     * Set on every bind and read only when a tile is clicked, so a click reports the bean of the
     * latest bind, not the one in place when the tile was built.
     */
    StatisticBean statisticBean;

    public MusicDetailHotPresenter(ItemMusicDetailHotView view) {
        super(view);
    }

    @Override
    public void bind(ItemMusicDetailHotModel model) {
        this.statisticBean = model.getStatisticBean();
        List<List<ItemFeedDataEntity>> hotFeedsData = CollectionUtils.partition(model.getHotFeedDataList(), 3);
        // Clears earlier rows first, so binding the same view again replaces the grid instead of
        // appending to it.
        view.getLayoutHotContainer().removeAllViews();
        LinearLayout childLayout;
        for (int i = 0; i < hotFeedsData.size(); ++i) {
            childLayout = new LinearLayout(view.getContext());
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addFeedItems(childLayout, hotFeedsData.get(i), model.isFromMusicWallPage());
            view.getLayoutHotContainer().addView(childLayout);
            // A spacer follows each row except the row at index 2; with three rows this gives row,
            // spacer, row, spacer, row.
            if (i != 2) {
                view.getLayoutHotContainer().addView(createSpacer());
            }

        }
    }

    private void addFeedItems(final LinearLayout parent, final List<ItemFeedDataEntity> feedDataEntities, boolean fromMusicWallPage) {
        // Tile edge is one third of the screen width after two 1.5 dp gaps; for example, a 1080 px
        // screen where 1.5 dp is 3 px gives (1080 - 3 * 2) / 3 = 358 px.
        final int imageSize = (ViewUtils.getScreenWidth(view.getContext()) - ViewUtils.dpToPxFromApp(1.5f) * 2) / 3;

        for (int i = 0; i < feedDataEntities.size(); i++) {
            final ItemFeedDataEntity dataEntity = feedDataEntities.get(i);
            // Width comes from weight 1, so tiles split the row evenly, while imageSize fixes only
            // the height; with three tiles the result is close to square.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize, 1);

            // A feed with no photos yields null here, and that null is passed on to getPrivateUrl
            // as it is.
            String showPhoto = CollectionUtils.getFirst(dataEntity.getFeedPhotos()) != null ?
                    CollectionUtils.getFirst(dataEntity.getFeedPhotos()).getPhoto() : null;

            // Only the first two tiles of a row get a trailing spacer, so three tiles come out as
            // tile, gap, tile, gap, tile.
            final boolean needAddSpacer = i < 2;
            final boolean finalFromMusicWallPage = fromMusicWallPage;
            // The tile and its spacer are added only inside this callback, so the row fills as the
            // URLs are delivered rather than during the loop.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, showPhoto, finalUrl ->
                    addFeedItem(parent, layoutParams, finalUrl, dataEntity, finalFromMusicWallPage, needAddSpacer));

        }
    }

    /**
     * Inflates one picture tile, fills it from the feed and the resolved URL, then appends it to
     * the row with the layout params prepared by addFeedItems.
     */
    final void addFeedItem(LinearLayout parent, LinearLayout.LayoutParams layoutParams, String needPublicUrl, ItemFeedDataEntity dataEntity,
                     boolean finalFromMusicWallPage, boolean needAddSpacer) {
        View itemView = ViewUtils.inflateLayout(view.getContext(), R.layout.item_picture_wall_view);
        ImageView feedPictureView = (ImageView) itemView.findViewById(R.id.image_feed_picture);
        LinearLayout flagLayoutView = (LinearLayout) itemView.findViewById(R.id.layout_selection_flag);
        ImageView selectFlag = (ImageView) itemView.findViewById(R.id.image_user_flag);

        // A selected feed gets the featured icon, and any other feed gets the recommend icon.
        selectFlag.setBackgroundResource(dataEntity.isSelected() ? R.drawable.icon_featured_flag : R.drawable.icon_recommend_flag);
        // The flag shows for a selected feed, or for a recommended feed whose author is the
        // current user per ProfileHelper.isSelf; otherwise it is removed from layout.
        flagLayoutView.setVisibility(dataEntity.isSelected() || (dataEntity.isRecommended() && ProfileHelper.isSelf(dataEntity.getUserId())) ? View.VISIBLE : View.GONE);

        // The image fills the tile, so the tile's size from layoutParams decides the picture size.
        feedPictureView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader2.loadString(feedPictureView, needPublicUrl);

        // The private marker shows only for feeds with isPrivateShow set.
        itemView.findViewById(R.id.image_private_feed).setVisibility(dataEntity.isPrivateShow() ? View.VISIBLE : View.GONE);
        itemView.setLayoutParams(layoutParams);
        parent.addView(itemView);
        // The spacer is added right after its tile, so the gap sits between this tile and the next
        // one.
        if (needAddSpacer) {
            parent.addView(createSpacer());
        }
        // The click opens the music wall feed detail for this feed's id and author, tagged as
        // coming from the music detail page, with the flag captured at bind time.
        itemView.setOnClickListener((v) -> {
            FeedDetailListPageActivity.startMusicWallFeedDetail(view.getContext(), ResourceUtils.getString(R.string.text_picture), statisticBean, dataEntity.getFeedId(),
                    dataEntity.getUserId(), FeedDetailListPageActivity.FromPageType.MUSIC_DETAIL, finalFromMusicWallPage);
        });
    }

    /**
     * The spacer is square, so the same view serves as a horizontal gap inside a row and as the
     * gap between rows.
     */
    private View createSpacer() {
        final int size = ViewUtils.dpToPx(view.getContext(), 1.5f);
        Space space = new Space(view.getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return space;
    }
}
