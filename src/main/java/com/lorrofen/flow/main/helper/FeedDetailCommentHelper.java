/*
 * Builds and manages the rows of a feed detail screen inside a FeedCommentAdapter: the feed's
 * media and content rows, the feed refreshed from the server, and scrolling to comment rows. The
 * constructor wires a PinchZoomHelper to the adapter's photo clicks through ZoomViewCallback,
 * which reads it back via getZoomController. loadFeedDetail fetches a feed asynchronously and
 * hands it to a callback, and the caller can then pass that feed to addFeedDetailItems or
 * updateFeedData. Every method works in place on the adapter's live data list.
 */
package com.lorrofen.flow.main.helper;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailPhotoModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailVideoModel;

import java.util.List;

/**
 * 评论详情Activity逻辑处理
 */

public class FeedDetailCommentHelper {

    private FeedCommentAdapter adapter;
    /**
     * Package-private and created once in the constructor. ZoomViewCallback reaches it through
     * getZoomController to give it the clicked view as the excluded view.
     */
    PinchZoomHelper zoomController;

    public PinchZoomHelper getZoomController() {
        return zoomController;
    }

    public FeedDetailCommentHelper(FragmentActivity activity, FeedCommentAdapter adapter) {
        this.adapter = adapter;
        // Whether zooming is enabled comes from the app config flag, read at construction time.
        this.zoomController = new PinchZoomHelper(
                activity,
                FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        adapter.setPhotoClickCallback(ZoomViewCallback.create(this));
    }

    /**
     * Appends rows after whatever the adapter already holds. A photo feed adds a photo row and
     * then a content row, a video feed adds a video row and then a content row, and any other feed
     * type adds only the content row. A null entity changes nothing, and calling this twice
     * appends the rows twice.
     */
    public void addFeedDetailItems(FeedPageType feedPageType, ItemFeedDataEntity itemFeedDataEntity) {
        if (itemFeedDataEntity != null) {
            final FeedListType feedListType = FeedListType.getTypeByValue(itemFeedDataEntity.getFeedType());
            final List<BaseCommentDataModel> data = adapter.getData();
            // 图片内容
            if (feedListType == FeedListType.FEED_PHOTO_TYPE) {
                data.add(new ItemFeedDetailPhotoModel(itemFeedDataEntity, feedPageType));
            }

            // 视频内容
            if (feedListType == FeedListType.FEED_VIDEO_TYPE) {
                data.add(new ItemFeedDetailVideoModel(itemFeedDataEntity, feedPageType));
            }

            // 详情
            data.add(new ItemFeedDetailContentModel(feedPageType, itemFeedDataEntity));

            // A full refresh, because one or two rows are appended at once.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a successful response with non-null data reaches the callback. Nothing here calls the
     * callback on failure, so callers cannot rely on it to signal completion.
     */
    public void loadFeedDetail(String feedId, final Callback2<ItemFeedDataEntity> callback) {
        FlowApplication.getHttpManager().getFeedService().getItemFeedDetailData(feedId)
                .enqueue(new RepeatLoginResponseListener<ItemFeedDetailResponse>() {
                    @Override
                    public void success(ItemFeedDetailResponse response) {
                        if (callback != null && response != null && response.getData() != null) {
                            callback.call(response.getData().getFeed());
                        }
                    }
                });
    }

    /**
     * Replaces the feed in the first row whose item type is 12, which is cast to
     * ItemFeedDetailContentModel, and refreshes only that row. Later rows of that type are left as
     * they are, and nothing happens if there is no such row.
     */
    public void updateFeedData(ItemFeedDataEntity itemFeedDataEntity) {
        final List<BaseCommentDataModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final BaseCommentDataModel itemData = data.get(i);
            if (itemData.getItemType() == 12) {
                ((ItemFeedDetailContentModel) itemData).setItemFeedData(itemFeedDataEntity);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * scrollToPosition only brings the matched row into view. If no row matches, the list does not
     * move.
     */
    public void scrollToComment(String commentId, PullRecyclerView recyclerView) {
        final List<BaseCommentDataModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            BaseCommentDataModel baseCommentDataModel = data.get(i);
            // Each comment row, level 1 (type 0) or level 2 (type 1), is compared against
            // commentId; the first match is scrolled to.
            if (baseCommentDataModel.getItemType() == 0) {
                String commentIdInAdapter = ((ItemCommentDataModel) baseCommentDataModel).getItemComment().getCommentId();
                if (commentIdInAdapter.equals(commentId)) {
                    recyclerView.scrollToPosition(i);//定位到position指定的item
                    return;
                }
            }
            if (baseCommentDataModel.getItemType() == 1) {
                if (((ItemCommentLevel2Model) baseCommentDataModel).getLevel2CommentEntity().getCommentId().equals(commentId)) {
                    recyclerView.scrollToPosition(i);//定位到position指定的item
                    return;
                }
            }
        }
    }

    /**
     * 得到第一条评论位置来作为焦点
     *
     * @return true 找到评论列表位置， false 未找到
     */
    public boolean scrollToFirstComment(PullRecyclerView recyclerView) {
        if (adapter != null) {
            final List<BaseCommentDataModel> list = adapter.getData();
            if (!CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getItemType() == 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // An offset of 0 pins the first type-0 comment row to the top edge, unlike
                        // scrollToComment, which only makes its row visible. A null adapter or an
                        // empty list falls through to false.
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
