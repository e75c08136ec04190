/*
 * Binds one work from the search results into a staggered grid card. Shared card content and
 * height come from a RecommendStaggeredPresenter built on the same view. This class then overlays
 * the search-specific parts: the feed-type icons, the author avatar and nickname, the like state
 * and count, and a description line. A tap opens the feed detail list with the search-production
 * source.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.favoritesdetail.RecommendStaggeredPresenter;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.search.mvp.model.SearchProductionCommentModel;

public class SearchProductionPresenter extends BasePresenter<ItemRecommendStaggeredView, SearchProductionCommentModel> {
    /**
     * Bound to the same view as this presenter, so bindItem and this class write into one item;
     * bindItem runs first, so later calls here take effect on any view they both set.
     */
    private final RecommendStaggeredPresenter collectHelper;

    public SearchProductionPresenter(ItemRecommendStaggeredView favoriteFeedView) {
        super(favoriteFeedView);
        collectHelper = new RecommendStaggeredPresenter(favoriteFeedView);
    }

    @Override
    public void bind(SearchProductionCommentModel model) {
    }

    @Override
    public void bind(SearchProductionCommentModel collectFeedModel, int position) {
        ItemFeedDataEntity itemFeedDataEntity = collectFeedModel.mItemFeedDataEntity;
        // A model without feed data returns early and leaves the view as an earlier bind left it.
        if (itemFeedDataEntity == null) {
            return;
        }

        collectHelper.bindItem(itemFeedDataEntity, collectFeedModel.feedHeight);

        bindVideoIcon(collectFeedModel);
        view.getTextUserName().setText(itemFeedDataEntity.getNickName());

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemFeedDataEntity.getAvatarPath(),
                (remoteUrl) -> ImageLoader2.loadWithOptions(view.getImageAuthorAvatar(), remoteUrl, ImageLoader2.getOptions(1, 0)));
        view.getTextUserName().setText(itemFeedDataEntity.getNickName());

        view.getImageLikeButton().setImageResource(itemFeedDataEntity.isFeedLikeFlag() ? R.drawable.icon_stagger_like : R.drawable.icon_stagger_unlike);

        // Missing likes data counts as zero, and a zero count hides the count text with GONE
        // instead of showing 0.
        final int likeCount = itemFeedDataEntity.getLikes() == null ? 0 : itemFeedDataEntity.getLikes().getTotal();
        view.getTextLikeCount().setText(FormatUtils.formatCount(likeCount));
        view.getTextLikeCount().setVisibility(likeCount == 0 ? View.GONE : View.VISIBLE);

        String text = buildContentDesc(itemFeedDataEntity);
        view.getTextContentDesc().setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        view.getTextContentDesc().setText(text);

        // The tap passes a fixed page title string and the SEARCH_PRODUCTION source type along
        // with the whole feed entity.
        view.setOnClickListener(v -> FeedDetailListPageActivity.startSubjectFeedDetail(view.getContext(), "搜索作品", itemFeedDataEntity, FeedDetailListPageActivity.FromPageType.SEARCH_PRODUCTION));
    }

    /**
     * Hides the location label and the brand layout before the null check, then picks the video
     * icons by feed type. Type 1 hides both icons, type 2 shows only the image video icon, and
     * type 10 shows only the interaction icon. Any other type leaves both icons as an earlier bind
     * set them.
     */
    private void bindVideoIcon(SearchProductionCommentModel collectFeedModel) {
        // 隐藏位置标签和品牌
        view.getLayoutLocationLabel().setVisibility(View.GONE);
        view.getLayoutBrand().setVisibility(View.GONE);
        ItemFeedDataEntity itemFeedDataEntity = collectFeedModel.mItemFeedDataEntity;
        if (itemFeedDataEntity == null) {
            return;
        }
        if (itemFeedDataEntity.getFeedType() == 1) {
            view.getInteractionVideoIcon().setVisibility(View.GONE);
            view.getImageVideoIcon().setVisibility(View.GONE);
        } else if (itemFeedDataEntity.getFeedType() == 2) {
            view.getInteractionVideoIcon().setVisibility(View.GONE);
            view.getImageVideoIcon().setVisibility(View.VISIBLE);
        } else if (itemFeedDataEntity.getFeedType() == 10) {
            view.getInteractionVideoIcon().setVisibility(View.VISIBLE);
            view.getImageVideoIcon().setVisibility(View.GONE);
        }
    }

    // 构造显示的内容描述
    private String buildContentDesc(ItemFeedDataEntity feedDataEntity) {
        // Falls back to the preview content when the title is empty; the result goes through
        // toStringSafe, and bind hides the description line when it is empty.
        String title = TextUtils.isEmpty(feedDataEntity.getTitle()) ? feedDataEntity.getPreviewContent() : feedDataEntity.getTitle();
        return ResourceUtils.toStringSafe(title);
    }
}
