package com.lorrofen.flow.comment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.mvp.model.ItemSchoolBibiFeedModel;
import com.lorrofen.flow.bibi.mvp.presenter.ItemSchoolBibiFeedPresenter;
import com.lorrofen.flow.bibi.mvp.view.ItemSchoolBibiFeedView;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiCommentDescView;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.HotVideoFeedBinder;
import com.lorrofen.flow.comment.helper.ItemHotVideoInfoBinder;
import com.lorrofen.flow.comment.helper.ItemVideoLookAfterPresenter;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemBibiFeedCommentDescModel;
import com.lorrofen.flow.comment.mvp.model.ItemBibiFeedInfoDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2HeaderModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.comment.mvp.view.ItemCommentView;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.feed.video.mvp.model.FeedVideoContentModel;
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailPhotoModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailVideoModel;
import com.lorrofen.flow.main.mvp.presenter.FeedDetailContentPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedDetailPhotoPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedDetailVideoPresenter;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailContentView;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailPhotoView;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailVideoView;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoInfoModel;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoRecommendModel;
import com.lorrofen.flow.video.mvp.model.ItemVideoLookAfterModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedHotVideoContentView;
import com.lorrofen.flow.video.mvp.view.ItemHotVideoPlayInfoView;
import com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView;
import com.lorrofen.flow.video.widget.ItemFeedDetailVideoPlayer;

import java.util.List;

import rx.functions.Action1;

/**
 * The rows of a feed's comment list: first-level and highlighted comments, the reply header and
 * the second-level replies under them, and the rows pages put around them (the bibi feed with its
 * comment count, long-video recommendations, play info, the add-comment row, watch-later entries
 * and the no-comment row), and the feed detail rows (photo, video, content) above them. Each kind
 * of row is bound by the helper or presenter made for it; the adapter only picks the row and hands
 * it over.
 */
public class FeedCommentAdapter extends BaseMultiItemQuickAdapter<BaseCommentDataModel, BaseViewHolder> {

    private ItemFeedDataEntity feedData;
    private FeedPageType pageType;
    private BibiFeedEntity bibiFeed;
    private String feedId;
    private RecyclerView recyclerView;

    private CommentAdapterHelper commentRootHelper;
    private Level2CommentHelper3 level2CommentHelper;
    private Level2CommentHelper2 level2HeaderHelper;
    private CommentManager commentHeaderHelper;
    private HotVideoFeedBinder hotVideoContentHelper;
    private ItemHotVideoInfoBinder hotVideoInfoHelper;
    private ItemVideoLookAfterPresenter afterLookViewHelper;
    private View.OnClickListener onAddCommentClickListener;
    private Callback2<ItemFeedDataEntity> feedEventListener;
    private Action1<View> photoClickCallback;

    public FeedCommentAdapter() {
        this(null, null);
    }

    public FeedCommentAdapter(ItemFeedDataEntity feedData, FeedPageType pageType) {
        super(null);
        this.feedData = feedData;
        this.pageType = pageType;
        addItemType(BaseCommentDataModel.LEVEL_1, R.layout.item_comment_view);
        addItemType(BaseCommentDataModel.ITEM_HIGH_LIGHT, R.layout.item_comment_view);
        addItemType(BaseCommentDataModel.LEVEL_2, R.layout.item_level2_comment_view);
        addItemType(BaseCommentDataModel.LEVEL_2_HEADER, R.layout.item_level2_comment_header_view);
        addItemType(BaseCommentDataModel.ITEM_HOT_VIDEO_CONTENT, R.layout.item_feed_hot_video_content);
        addItemType(BaseCommentDataModel.ITEM_HOT_VIDEO_INFO, R.layout.item_hot_video_play_info);
        addItemType(BaseCommentDataModel.ITEM_SEND_COMMENT, R.layout.item_hot_video_add_comment_view);
        addItemType(BaseCommentDataModel.ITEM_LOOK_AFTER, R.layout.item_video_after_look_view);
        addItemType(BaseCommentDataModel.ITEM_BIBI_FEED_INFO, R.layout.item_school_bibi_feed_view);
        addItemType(BaseCommentDataModel.ITEM_BIBI_FEED_COMMENT_DESC, R.layout.item_school_bibi_comment_desc_view);
        addItemType(BaseCommentDataModel.ITEM_EMPTY_COMMENT, R.layout.item_feed_detail_empty_comment_view);
        addItemType(BaseCommentDataModel.ITEM_FEED_PHOTO_PRESENTER, R.layout.item_feed_detail_photo_view);
        addItemType(BaseCommentDataModel.ITEM_FEED_VIDEO_PRESENTER, R.layout.item_feed_detail_video_view);
        addItemType(BaseCommentDataModel.ITEM_FEED_CONTENT_PRESENTER, R.layout.item_feed_detail_content_view);
        addItemType(BaseCommentDataModel.ITEM_FEED_NEW_VIDEO_PRESENTER, R.layout.feed_video_content_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCommentDataModel item) {
        switch (item.getItemType()) {
            case BaseCommentDataModel.LEVEL_1:
            case BaseCommentDataModel.ITEM_HIGH_LIGHT:
                // The ids CommentClickHandler tells apart: reply on the row or text, like, avatar.
                helper.addOnClickListener(R.id.layout_comment_root_view, R.id.text_comment_content,
                        R.id.rl_comment_like, R.id.image_comment_avatar)
                        .addOnLongClickListener(R.id.layout_comment_root_view, R.id.text_comment_content);
                commentRootHelper.bind((ItemCommentView) helper.itemView, (ItemCommentDataModel) item, feedData, pageType);
                break;
            case BaseCommentDataModel.LEVEL_2:
                level2CommentHelper.bindViewHolder(helper, (ItemCommentLevel2Model) item);
                break;
            case BaseCommentDataModel.LEVEL_2_HEADER:
                level2HeaderHelper.bindLevel2Header(helper, (ItemCommentLevel2HeaderModel) item);
                break;
            case BaseCommentDataModel.ITEM_HOT_VIDEO_CONTENT:
                hotVideoContentHelper.bind((ItemFeedHotVideoContentView) helper.itemView, (ItemHotVideoRecommendModel) item);
                break;
            case BaseCommentDataModel.ITEM_HOT_VIDEO_INFO:
                hotVideoInfoHelper.bindData((ItemHotVideoPlayInfoView) helper.itemView, (ItemHotVideoInfoModel) item);
                break;
            case BaseCommentDataModel.ITEM_SEND_COMMENT:
                helper.itemView.setOnClickListener(onAddCommentClickListener);
                break;
            case BaseCommentDataModel.ITEM_LOOK_AFTER:
                afterLookViewHelper.bindView((ItemVideoAfterLookView) helper.itemView, (ItemVideoLookAfterModel) item);
                break;
            case BaseCommentDataModel.ITEM_BIBI_FEED_INFO:
                bindBibiFeed((ItemSchoolBibiFeedView) helper.itemView, (ItemBibiFeedInfoDataModel) item);
                break;
            case BaseCommentDataModel.ITEM_BIBI_FEED_COMMENT_DESC:
                // No count leaves the number out of the text rather than showing 0.
                int commentSize = ((ItemBibiFeedCommentDescModel) item).getCommentSize();
                ((SchoolBibiCommentDescView) helper.itemView).getTextCommentSize().setText(ResourceUtils.getFormattedString(
                        R.string.text_comment_size, commentSize == 0 ? "" : String.valueOf(commentSize)));
                break;
            case BaseCommentDataModel.ITEM_FEED_PHOTO_PRESENTER:
                ItemFeedDetailPhotoPresenter photoPresenter = new ItemFeedDetailPhotoPresenter((ItemFeedDetailPhotoView) helper.itemView);
                photoPresenter.setDispatchTouchEventCallback(photoClickCallback);
                photoPresenter.setLikeCallback(feedEventListener);
                photoPresenter.bind((ItemFeedDetailPhotoModel) item);
                break;
            case BaseCommentDataModel.ITEM_FEED_VIDEO_PRESENTER:
                ItemFeedDetailVideoPresenter videoPresenter = new ItemFeedDetailVideoPresenter((ItemFeedDetailVideoView) helper.itemView);
                videoPresenter.setLikeCallback(feedEventListener);
                videoPresenter.setupPlayer(helper, helper.getLayoutPosition());
                videoPresenter.bind((ItemFeedDetailVideoModel) item);
                break;
            case BaseCommentDataModel.ITEM_FEED_CONTENT_PRESENTER:
                FeedDetailContentPresenter contentPresenter = new FeedDetailContentPresenter((ItemFeedDetailContentView) helper.itemView);
                contentPresenter.setSourcePage(feedId);
                contentPresenter.setLikeCallback(feedEventListener);
                contentPresenter.bind((ItemFeedDetailContentModel) item);
                break;
            case BaseCommentDataModel.ITEM_FEED_NEW_VIDEO_PRESENTER:
                ((FeedVideoContentView) helper.itemView).bindModel((FeedVideoContentModel) item);
                break;
            default:
                // The empty-comment row only shows its text.
                break;
        }
    }

    /**
     * The bibi feed above its comments is shown as the detail item of the bibi list.
     */
    private void bindBibiFeed(ItemSchoolBibiFeedView view, ItemBibiFeedInfoDataModel item) {
        ItemSchoolBibiFeedModel model = new ItemSchoolBibiFeedModel(item.getItemFeedData());
        model.setFrom(ItemSchoolBibiFeedModel.From.ITEM_DETAIL);
        ItemSchoolBibiFeedPresenter presenter = new ItemSchoolBibiFeedPresenter(view);
        presenter.bind(model);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public ItemFeedDataEntity getFeedData() {
        return feedData;
    }

    public void setFeedData(ItemFeedDataEntity feedData) {
        this.feedData = feedData;
    }

    public BibiFeedEntity getBibiFeed() {
        return bibiFeed;
    }

    public void setBibiFeed(BibiFeedEntity bibiFeed) {
        this.bibiFeed = bibiFeed;
    }

    /**
     * The name of the page that shows this list, which the detail content row reports as its
     * source.
     */
    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public CommentManager getCommentHeaderHelper() {
        return commentHeaderHelper;
    }

    public void setCommentHeaderHelper(CommentManager commentHeaderHelper) {
        this.commentHeaderHelper = commentHeaderHelper;
    }

    public void setCommentRootHelper(CommentAdapterHelper commentRootHelper) {
        this.commentRootHelper = commentRootHelper;
    }

    public void setLevel2CommentHelper(Level2CommentHelper3 level2CommentHelper) {
        this.level2CommentHelper = level2CommentHelper;
    }

    public void setLevel2HeaderHelper(Level2CommentHelper2 level2HeaderHelper) {
        this.level2HeaderHelper = level2HeaderHelper;
    }

    public void setHotVideoContentHelper(HotVideoFeedBinder hotVideoContentHelper) {
        this.hotVideoContentHelper = hotVideoContentHelper;
    }

    public void setHotVideoInfoHelper(ItemHotVideoInfoBinder hotVideoInfoHelper) {
        this.hotVideoInfoHelper = hotVideoInfoHelper;
    }

    public void setAfterLookViewHelper(ItemVideoLookAfterPresenter afterLookViewHelper) {
        this.afterLookViewHelper = afterLookViewHelper;
    }

    /**
     * A tap on a recommended video's text plays that feed; the content helper must be set first.
     */
    public void setTextCallback(Action1<String> textCallback) {
        hotVideoContentHelper.setFeedIdCallback(textCallback);
    }

    /**
     * A tap on a watch-later entry plays that feed; the watch-later helper must be set first.
     */
    public void setAfterLookCallback(Action1<String> afterLookCallback) {
        afterLookViewHelper.setOnFeedClickListener(afterLookCallback);
    }

    /**
     * The add-comment row opens the comment input through this listener; until it is set (comments
     * are turned off) the row does nothing.
     */
    public void setOnAddCommentClickListener(View.OnClickListener onAddCommentClickListener) {
        this.onAddCommentClickListener = onAddCommentClickListener;
        notifyDataSetChanged();
    }

    /**
     * Told when the feed of a detail row (photo, video, content) is liked.
     */
    public void setFeedEventListener(Callback2<ItemFeedDataEntity> feedEventListener) {
        this.feedEventListener = feedEventListener;
    }

    /**
     * Told which view a touch on the detail photo row zooms.
     */
    public void setPhotoClickCallback(Action1<View> photoClickCallback) {
        this.photoClickCallback = photoClickCallback;
    }

    /**
     * Adds delta to the comment count the list shows for feedId.
     */
    public void updateCommentCount(String feedId, int delta) {
        updateBibiCommentCount(feedId, delta);
    }

    /**
     * Adds delta to the bibi feed's comment count and to the count row under the feed; a count
     * never goes below 0.
     */
    public void updateBibiCommentCount(String feedId, int delta) {
        if (bibiFeed != null && TextUtils.equals(bibiFeed.getId(), feedId)) {
            bibiFeed.setCommentNum(Math.max(0, bibiFeed.getCommentNum() + delta));
        }
        List<BaseCommentDataModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof ItemBibiFeedCommentDescModel) {
                ItemBibiFeedCommentDescModel descModel = (ItemBibiFeedCommentDescModel) data.get(i);
                descModel.setCommentSize(Math.max(0, descModel.getCommentSize() + delta));
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    /**
     * Takes the private state the share dialog reports for a feed into the feed this list shows.
     */
    public void updateFeedState(String feedId, boolean isPrivate) {
        if (feedData != null && TextUtils.equals(feedData.getFeedId(), feedId)) {
            feedData.setPrivateShow(isPrivate);
            notifyDataSetChanged();
        }
    }

    /**
     * Pauses (true) or resumes (false) the video player shown in the list, if one is bound.
     */
    public void setVideoMuted(boolean muted) {
        ItemFeedDetailVideoPlayer videoPlayer = findVideoPlayer();
        if (videoPlayer == null) {
            return;
        }
        if (muted) {
            videoPlayer.onVideoPause();
        } else {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * Releases the list's video player together with its surface.
     */
    public void releaseVideo() {
        ItemFeedDetailVideoPlayer videoPlayer = findVideoPlayer();
        if (videoPlayer != null && !videoPlayer.isRelease()) {
            videoPlayer.setNeedReleaseSurface(true);
            videoPlayer.release();
        }
    }

    private ItemFeedDetailVideoPlayer findVideoPlayer() {
        if (recyclerView == null) {
            return null;
        }
        View view = recyclerView.findViewById(R.id.feed_video_player);
        return view instanceof ItemFeedDetailVideoPlayer ? (ItemFeedDetailVideoPlayer) view : null;
    }
}
