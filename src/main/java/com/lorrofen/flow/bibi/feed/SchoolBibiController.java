package com.lorrofen.flow.bibi.feed;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.bibi.adapter.SchoolBibiDataAdapter;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.data.BibiPageType;
import com.lorrofen.flow.bibi.mvp.model.ItemSchoolBibiFeedModel;
import com.lorrofen.flow.bibi.mvp.model.ItemSchoolBibiHotTopicModel;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiListModel;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiListModel.ItemBibiType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.http.service.SchoolBibiService;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiLikeDetail;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;
import com.lorrofen.flow.data.model.bibi.request.BibiMainPageRequest;
import com.lorrofen.flow.data.model.bibi.request.ItemBibiFeedDetailRequest;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedListDetailResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedListDetailResponse.BibiFeedListDetailData;
import com.lorrofen.flow.data.model.bibi.response.BibiMainPageResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiMainPageResponse.BibiMainPageData;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse.ItemBibiFeedDetailData;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.location.LocationHelper;

import java.util.Iterator;
import java.util.List;

public class SchoolBibiController {

    PullRecyclerView recyclerView;
    private SchoolBibiDataAdapter adapter;
    SchoolBibiService service;

    public SchoolBibiController(PullRecyclerView recyclerView, SchoolBibiDataAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        service = FlowApplication.getHttpManager().getSchoolBibiService();
    }

    public SchoolBibiController(PullRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        service = FlowApplication.getHttpManager().getSchoolBibiService();
    }

    @SuppressWarnings("unused")
    public void loadSchoolMatePage(boolean isRefresh, long pageNo, long pageSize, BibiPageType.FilterType filterType, Callback2<BibiMainPageData> callback) {
        loadSchoolMateMain(isRefresh, pageNo, pageSize, BibiPageType.TabType.SCHOOL_MATE, filterType, callback);
    }

    @SuppressWarnings("unused")
    public void loadCityMatePage(boolean isRefresh, long pageNo, long pageSize, BibiPageType.FilterType filterType, Callback2<BibiMainPageData> callback) {
        loadSchoolMateMain(isRefresh, pageNo, pageSize, BibiPageType.TabType.CITY_MATE, filterType, callback);
    }

    @SuppressWarnings("unused")
    public void loadFeedDetail(String detailId, String jumpType, final Callback2<ItemBibiFeedDetailData> callback) {
        if (TextUtils.isEmpty(detailId)) {
            return;
        }
        final ItemBibiFeedDetailRequest itemBibiFeedDetailRequest = new ItemBibiFeedDetailRequest(detailId, jumpType);
        service.getItemSchoolBibiDetailData(new CommonPostBody(itemBibiFeedDetailRequest)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object entity) {
                handleResponse((ItemBibiFeedDetailResponse) entity);
            }

            public void handleResponse(ItemBibiFeedDetailResponse response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                ItemBibiFeedDetailData data = response.getData();
                callback.call(data);
            }

            @Override
            public void failure(int code) {
                callback.call(null);
            }
        });
    }

    @SuppressWarnings("unused")
    public void updateLikeState(boolean isLike, String detailId) {
        List<SchoolBibiListModel> listNotify = adapter.getData();
        for (int i = 0; i < listNotify.size(); i++) {
            SchoolBibiListModel listModel = listNotify.get(i);
            if (listModel.getBibiType() == ItemBibiType.ITEM_BIBI_FEED) {
                ItemSchoolBibiFeedModel itemSchoolBibiFeedModel = (ItemSchoolBibiFeedModel) listModel;

                BibiFeedEntity itemBibiFeed = itemSchoolBibiFeedModel.getItemBibiFeed();
                if (itemBibiFeed.getId().equals(detailId)) {
                    BibiLikeDetail currentLikeDetail = itemBibiFeed.getLikeDetail();
                    if (currentLikeDetail == null) {
                        currentLikeDetail = new BibiLikeDetail();
                    }
                    currentLikeDetail.setLikeFlag(isLike);
                    currentLikeDetail.setLikeNum(currentLikeDetail.getLikeNum() + (isLike ? 1 : -1));
                    itemBibiFeed.setLikeDetail(currentLikeDetail);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void updateCommentCount(String feedId, int addCount) {
        List<SchoolBibiListModel> listNotify = adapter.getData();
        for (int i = 0; i < listNotify.size(); i++) {
            SchoolBibiListModel listModel = listNotify.get(i);
            if (listModel.getBibiType() == ItemBibiType.ITEM_BIBI_FEED) {
                ItemSchoolBibiFeedModel itemSchoolBibiFeedModel = (ItemSchoolBibiFeedModel) listModel;

                BibiFeedEntity itemBibiFeed = itemSchoolBibiFeedModel.getItemBibiFeed();
                if (itemBibiFeed.getId().equals(feedId)) {
                    itemBibiFeed.setCommentNum(itemBibiFeed.getCommentNum() + addCount);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void loadFeedList(boolean refresh, long pageNo, String topicId, BibiFeedListType
            bibiFeedListType, Callback2<BibiFeedListDetailData> callback) {
        if (bibiFeedListType == BibiFeedListType.MY_PUBLISH) {
            loadMyPublishFeeds(refresh, pageNo, callback);
        }
        if (bibiFeedListType == BibiFeedListType.TOPIC_DETAIL) {
            loadTopicFeeds(refresh, pageNo, topicId, callback);
        }
    }

    @SuppressWarnings("unused")
    public void removeFeed(String feedId) {
        List<SchoolBibiListModel> list = adapter.getData();
        //noinspection Convert2streamapi
        for (Iterator<SchoolBibiListModel> iterator = list.iterator(); iterator.hasNext(); ) {
            SchoolBibiListModel listModel = iterator.next();
            if (listModel instanceof ItemSchoolBibiFeedModel) {
                ItemSchoolBibiFeedModel schoolBibiFeedModel = (ItemSchoolBibiFeedModel) listModel;
                if (schoolBibiFeedModel.getItemBibiFeed().getId().equals(feedId)) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void incrementShareCount(String feedId) {
        List<SchoolBibiListModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            SchoolBibiListModel listModel = list.get(i);
            if (listModel instanceof ItemSchoolBibiFeedModel) {
                ItemSchoolBibiFeedModel schoolBibiFeedModel = (ItemSchoolBibiFeedModel) listModel;
                BibiFeedEntity itemBibiFeed = schoolBibiFeedModel.getItemBibiFeed();
                if (itemBibiFeed.getId().equals(feedId)) {
                    itemBibiFeed.setShareNum(itemBibiFeed.getShareNum() + 1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void insertFeed(BibiFeedEntity feed) {
        List<SchoolBibiListModel> list = adapter.getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            SchoolBibiListModel listModel = list.get(i);
            boolean schoolFeed = listModel instanceof ItemSchoolBibiFeedModel;
            if (schoolFeed) {
                index = i;
                break;
            }
        }
        // no feed item yet: append after the existing items
        if (index < 0) {
            index = list.size();
        }
        list.add(index, new ItemSchoolBibiFeedModel(feed));
        adapter.notifyItemInserted(index);
        recyclerView.post(() -> recyclerView.scrollToPosition(0));
    }

    private void loadSchoolMateMain(final boolean isRefresh, final long pageNo, final long pageSize, final BibiPageType.TabType tabType, final BibiPageType.FilterType filterType, final Callback2<BibiMainPageData> callback) {
        LocationHelper.create().locate(location -> {
            double[] coordinates = {location.getLongitude(), location.getLatitude()};
            BibiMainPageRequest request = new BibiMainPageRequest(pageNo, pageSize, tabType.getTabValue(), filterType.getFilterValue(), coordinates);
            service.getSchoolBibiMainData(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object entity) {
                    handleResponse((BibiMainPageResponse) entity);
                }

                public void handleResponse(BibiMainPageResponse response) {
                    stopRefreshing();
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    BibiMainPageData data = response.getData();
                    applyMainPage(isRefresh, data, callback);
                }

                @Override
                public void failure(int code) {
                    stopRefreshing();
                }
            });
        });
    }

    private void loadMyPublishFeeds(final boolean isRefresh, final long pageNo, final Callback2<BibiFeedListDetailData> callback) {
        service.getMyPublishBibiFeedListData(pageNo).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object entity) {
                handleResponse((BibiFeedListDetailResponse) entity);
            }

            public void handleResponse(BibiFeedListDetailResponse response) {
                stopRefreshing();
                if (response == null || response.getData() == null) {
                    return;
                }
                applyFeedList(isRefresh, true, ItemSchoolBibiFeedModel.From.LIST, response.getData(), callback);
            }

            @Override
            public void failure(int code) {
                stopRefreshing();
            }
        });
    }

    private void loadTopicFeeds(final boolean isRefresh, final long pageNo, final String topicId, final Callback2<BibiFeedListDetailData> callback) {
        service.getTopicDetailBibiFeedListData(topicId, pageNo).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object entity) {
                handleResponse((BibiFeedListDetailResponse) entity);
            }

            public void handleResponse(BibiFeedListDetailResponse response) {
                stopRefreshing();

                if (response == null || response.getData() == null) {
                    return;
                }

                applyFeedList(isRefresh, false, ItemSchoolBibiFeedModel.From.TOPIC_LIST, response.getData(), callback);
            }

            @Override
            public void failure(int code) {
                stopRefreshing();
            }
        });
    }

    private void applyFeedList(boolean isRefresh, boolean isShowCreateTimeStr, ItemSchoolBibiFeedModel.From from, BibiFeedListDetailData bibiData, Callback2<BibiFeedListDetailData> callback) {
        if (isRefresh) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        List<BibiFeedEntity> bibis = bibiData.getFeedList();
        appendFeeds(bibis, from, isShowCreateTimeStr);
        recyclerView.setCanLoadMore(bibiData.getNext() > 0);
        callback.call(bibiData);
    }

    private void applyMainPage(boolean isRefresh, BibiMainPageData mainPage, Callback2<BibiMainPageData> callback) {
        if (isRefresh) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        List<BibiFeedEntity> feeds = mainPage.getFeedList();
        boolean hasFeeds = !CollectionUtils.isEmpty(feeds);
        insertHotTopics(isRefresh, hasFeeds, mainPage.getTopicList());
        appendFeeds(feeds, ItemSchoolBibiFeedModel.From.LIST, false);
        recyclerView.setCanLoadMore(mainPage.getNext() != 0);
        callback.call(mainPage);
    }

    private void stopRefreshing() {
        if (recyclerView != null) {
            recyclerView.stopRefreshing();
        }
    }

    private void insertHotTopics(boolean isRefresh, boolean hasFeeds, List<BibiTopic> topics) {
        if (isRefresh && !CollectionUtils.isEmpty(topics) && hasFeeds) {
            List<SchoolBibiListModel> data = adapter.getData();
            int begin = data.size();
            data.add(new ItemSchoolBibiHotTopicModel(topics));
            adapter.notifyItemRangeInserted(begin, data.size() - begin);
        }
    }

    private void appendFeeds(List<BibiFeedEntity> feeds, ItemSchoolBibiFeedModel.From from, boolean isShowCreateTimeStr) {
        if (!CollectionUtils.isEmpty(feeds)) {
            List<SchoolBibiListModel> data = adapter.getData();
            int begin = data.size();
            for (BibiFeedEntity feed : feeds) {
                ItemSchoolBibiFeedModel model = new ItemSchoolBibiFeedModel(feed);
                model.setFrom(from);
                model.setShowCreateTime(isShowCreateTimeStr);
                data.add(model);
            }
            adapter.notifyItemRangeInserted(begin, data.size() - begin);
        }
    }
}
