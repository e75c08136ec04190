/*
 * Keeps the city feed adapter's model list in step with banner, filter, nearby-student and
 * find-friends data, and reports card exposures. Every method reads or changes the single list
 * returned by adapter.getData(), and the changing methods then notify the adapter. The load
 * methods fetch data through the HTTP services and pass the response, or null on failure, to an
 * Action1 callback. The update methods take such a response and either refresh an existing card in
 * place or insert a new one. The lookup helpers scan the same list by feed type.
 */
package com.lorrofen.flow.main.helper;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.ShowFindFriendsRequest;
import com.lorrofen.flow.data.model.main.request.ShowNearStudentRequest;
import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemCityBannerModel;
import com.lorrofen.flow.main.mvp.model.ItemCityFilterModel;
import com.lorrofen.flow.main.mvp.model.ItemCityFindFriendsModel;
import com.lorrofen.flow.main.mvp.model.ItemCityNearStudentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDoubleListModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lombok.Getter;
import rx.functions.Action1;

/**
 * Block Cities Comment: 以下是同城 Feed 展示的工具 helper 类，主要是在更新数据时处理相关业务
 */
public class CityFeedManager {

    /**
     * 统计
     */
    @Getter
    private FeedExposureTracker statistics;
    /**
     * 同城 Adapter
     */
    private final FeedDetailListAdapter adapter;


    /**
     * Each manager owns its own exposure tracker, exposed through the Lombok getter.
     */
    public CityFeedManager(FeedDetailListAdapter aAdapter) {
        this.adapter = aAdapter;
        this.statistics = new FeedExposureTracker();
    }

    /**
     * 加载 Banner 数据，这里需要判断一把图片是否存在，只有存在的图片数据但会才展示给用户
     */
    public void loadBanners() {
        // Banner data comes from the application-wide provider. With no data, or no banner that
        // passes filterValidBanners, nothing is added.
        BannerDataResponse.BannerDataEntity bannerData = FlowApplication.getBannerDataProvider().getBannerData();

        if(bannerData == null)  return;

        List<BannerDataResponse.BannerData> validBanners = filterValidBanners(bannerData.getBanners());

        if (CollectionUtils.isEmpty(validBanners))  return;

        // The banner card is inserted only when the list is still empty, at index 0, so it never
        // lands below feed items that are already shown.
        List<FeedDataModel> models = adapter.getData();
        //同城本身没有
        if (CollectionUtils.isEmpty(models)) {
            models.add(0, new ItemCityBannerModel(validBanners));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 开关打开时添加同城筛选项
     */
    public void addFilterModel() {
        // The filter card is appended at the end of the list only when ProfileHelper reports the
        // VIP function as enabled.
        if (ProfileHelper.isVipFuncEnabled()) {
            adapter.getData().add(new ItemCityFilterModel());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新附近同学
     */
    public void loadNearStudents(double lat, double lng, Action1<ShowNearStudentResponse> callback) {
        // If either coordinate counts as zero, no request is made and the callback receives null,
        // the same result as a request failure.
        if (CoordinateUtils.isZeroDouble(lat) || CoordinateUtils.isZeroDouble(lng)) {
            callback.call(null);
            return;
        }

        CommonPostBody commonPostBody = new CommonPostBody(new ShowNearStudentRequest(lat, lng));
        FlowApplication.getHttpManager().getHomeFeedService().showNearStudent(commonPostBody).enqueue(new RepeatLoginResponseListener<ShowNearStudentResponse>() {
            @Override public void success(ShowNearStudentResponse responseData) {
                callback.call(responseData);
            }

            @Override public void failure(int reason) {
                callback.call(null);
            }
        });
    }

    /**
     * 更新或加点附近同学
     * @return 返回附近同学的位置
     */
    public int updateNearStudent(ShowNearStudentResponse responseData, double lat, double lng, boolean b) {
        // Returns the adapter index of the nearby-student card. It returns -1 when the response is
        // missing, has no data or is marked not to show, or when the list is null.
        int position = -1;

        if (responseData == null || responseData.getData() == null || !responseData.getData().isShow())
            return position;

        List<FeedDataModel> models = adapter.getData(); if (models == null)  return position;

        // Block Cities Comment: 更新 schoolFeedType 字段
        if (responseData.getData() != null && responseData.getData().getNearFeedTypeInfo() != null) {
            // The current feed type is saved before the card is touched, so it is stored even when
            // the card is only refreshed.
            FlowApplication.getHomePageDataProvider().saveSchoolFeedType(responseData.getData().getNearFeedTypeInfo().getCurFeedType());
        }

        // Block Cities Comment: 检查是否已经存在数据，有则直接更新
        for (int i = 0; i < models.size(); ++i) {
            if (!(models.get(i) instanceof ItemCityNearStudentModel))  continue;

            ItemCityNearStudentModel itemModel = (ItemCityNearStudentModel) models.get(i);
            itemModel.setResult(responseData);

            adapter.notifyItemChanged(i);

            // Block Cities Comment: 记录附近同学的位置
            position = i;

            break;
        }

        // Block Cities Comment: 没有则需要创建后再加入
        if (position == -1) {

            // The A/B switch value read here, with false passed as the default argument, is handed
            // to the new card.
            boolean isInNewSchool = FlowAbTest.getInstance().getSwitch("flowzhaopengyouAB", false);

            ItemCityNearStudentModel model = new ItemCityNearStudentModel(responseData, lat, lng, b, isInNewSchool);
            models.add(model);

            adapter.notifyDataSetChanged();

            // indexOf finds the card that was just appended; with 5 items before adding, it sits
            // at index 5 and that index is returned.
            position = models.indexOf(model);
        }

        return position;
    }

    /**
     * 请求找朋友配置，失败时回调 null
     */
    public void loadFindFriends(long id, Action1<FindFriendsConfigResponse> callback) {
        // The request carries the given id. On failure the callback receives null, which
        // updateFindFriends turns into an empty config.
        ShowFindFriendsRequest showFriendsRoll = new ShowFindFriendsRequest(id);
        CommonPostBody commonPostBody = new CommonPostBody(showFriendsRoll);
        FlowApplication.getHttpManager().getHomeFeedService().findOverView(commonPostBody).enqueue(new RepeatLoginResponseListener<FindFriendsConfigResponse>() {
            @Override public void success(FindFriendsConfigResponse responseData) {
                callback.call(responseData);
            }

            @Override public void failure(int reason) {
                callback.call(null);
            }
        });
    }
    /**
     * 刷新或加入找朋友数据
     */
    public void updateFindFriends(FindFriendsConfigResponse responseData, boolean isBelowBanner, int targetIdx) {
        List<FeedDataModel> models = adapter.getData(); if (models == null)  return;

        // A non-null response first refreshes the first existing find-friends card in place and
        // returns without inserting anything.
        if (responseData != null) {// Block Cities Comment: 优先查找是否有更新数据
            for (int i = 0; i < models.size(); ++i) {
                if (!(models.get(i) instanceof ItemCityFindFriendsModel))
                    continue;

                ItemCityFindFriendsModel itemModel = (ItemCityFindFriendsModel) models.get(i);
                itemModel.setResult(responseData);

                adapter.notifyItemChanged(i);

                return;
            }
        }

        // A null response still produces a card, built from an empty config backed by an empty
        // DataResult rather than null.
        if (responseData == null) {
            responseData = new FindFriendsConfigResponse();
            responseData.setData(new FindFriendsConfigResponse.DataResult());
        }


        // The last constructor argument is true when no target index was given.
        ItemCityFindFriendsModel model = new ItemCityFindFriendsModel(responseData, isBelowBanner, targetIdx < 0);

        // A non-negative targetIdx is used as given. Otherwise the card goes to index 1 when
        // isBelowBanner is set and the list is non-empty, and to index 0 in all other cases. For
        // example, targetIdx -1 with isBelowBanner true and 3 items gives index 1, just after the
        // first item.
        int insertIdx = (targetIdx >= 0) ? targetIdx : 0;
        if (targetIdx < 0 && isBelowBanner && models.size() > 0) {
            insertIdx = 1;
        }

        models.add(insertIdx, model);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true when any item in the adapter list is a banner card, and false when the adapter
     * or its list is null.
     */
    public boolean hasBanner() {
        if (adapter == null || adapter.getData() == null)
            return false;

        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (!(adapter.getData().get(i) instanceof ItemCityBannerModel))
                continue;

            return true;
        }

        return false;
    }

    /**
     * Block Cities Comment: 统计用户滑动时看到的卡片曝光
     */
    public void reportVisibleFeeds(int[] firstVisibleItems, int[] lastVisibleItems) {
        // The range runs from the first entry of firstVisibleItems to the last entry of
        // lastVisibleItems, so both arrays must hold at least one element.
        int firstVisibleItem = firstVisibleItems[0];
        int lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];

        if (adapter == null || statistics == null) return;

        List<FeedDataModel> models = adapter.getData();
        // The whole range is skipped when it starts below 0 or ends past the last index; it is not
        // clipped.
        if (CollectionUtils.isEmpty(models) || firstVisibleItem < 0 || lastVisibleItem > models.size() - 1) return;

        for (int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
            FeedDataModel model = models.get(i);

            // Only double-list and staggered cards are counted, each as a single-item exposure
            // under FromPage.CITY_OUT with 0 as the last argument. Other card types in the range
            // are ignored.
            if (model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_DOUBLE_CONTENT) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedDoubleListModel) model).getItemFeedData();
                statistics.addFeedExposures(Collections.singletonList(itemFeedData), FromPage.CITY_OUT, 0);
            } else if (model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedStaggeredModel) model).getItemFeedData();
                statistics.addFeedExposures(Collections.singletonList(itemFeedData), FromPage.CITY_OUT, 0);
            }
        }

    }

    /**
     * 移除除 Banner 之外的所有数据
     */
    public void clearNonBannerModels() {
        // Banner cards keep their relative order. Every other card is removed through the
        // iterator, which avoids a ConcurrentModificationException during the loop.
        List<FeedDataModel> models = adapter.getData();

        if (CollectionUtils.isEmpty(models)) return;

        // The size is taken before removal.
        int size = models.size();

        //移除非 Banner 的 Model
        Iterator<FeedDataModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            FeedDataModel dataModel = iterator.next();

            if (dataModel.getFeedDataType() == FeedDataModel.FeedDataType.CITY_FEED_BANNER) continue;

            iterator.remove();
        }

        //刷新 RecyclerView
        adapter.notifyDataSetChanged();
    }

    /**
     * Block Cities Comment: 通过 feedId 查找 feed，如果找不到返回 null
     */
    public ItemFeedDataEntity findFeedById(String feedId) {
        // Scans video, interaction-video and plain content cards. A later match overwrites an
        // earlier one, so the last card with this feedId wins, and null is returned when none
        // matches.
        ItemFeedDataEntity entity = null;

        for (int i = 0; i < adapter.getData().size(); ++i) {
            FeedDataModel model = adapter.getData().get(i);

            if (model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_VIDEO_CONTENT) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedVideoContentModel) model).getItemFeedData();
                entity = itemFeedData.getFeedId().equals(feedId) ? itemFeedData : entity;
            }
            else if (model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_INTERACTION_VIDEO_CONTENT) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedInteractionVideoContentModel) model).getItemFeedData();
                entity = itemFeedData.getFeedId().equals(feedId) ? itemFeedData : entity;
            }
            else if (model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_CONTENT) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedContentModel) model).getItemFeedData();
                entity = itemFeedData.getFeedId().equals(feedId) ? itemFeedData : entity;
            }
        }

        return entity;
    }

    /**
     * Unlike findFeedById, this returns the first out-side-comment footer whose feedId matches, or
     * null when none does.
     */
    public ItemFeedDataEntity findOutSideCommentFeed(String feedId) {
        for (int i = 0; i < adapter.getData().size(); ++i) {
            FeedDataModel model = adapter.getData().get(i);
            if(model.getFeedDataType() == FeedDataModel.FeedDataType.FEED_OUT_SIDE_COMMENT_FOOTER) {
                ItemFeedDataEntity itemFeedDataEntity =  ((ItemFeedOutSideCommentModel)model).getItemFeedData();
                if (itemFeedDataEntity.getFeedId().equals(feedId))
                    return itemFeedDataEntity;
            }
        }

        return null;
    }

    /**
     * Block Cities Comment: 过滤出正常展示的 Banner 列表
     */
    private List<BannerDataResponse.BannerData> filterValidBanners(List<BannerDataResponse.BannerData> banners) {
        // Always returns a list, which is empty when the input is null or empty.
        List<BannerDataResponse.BannerData> validBanners = new ArrayList<>();

        if (CollectionUtils.isEmpty(banners))  return validBanners;

        for (BannerDataResponse.BannerData banner : banners) {
            // Block Cities Comment: 需要判断时间区间，无效直接过滤
            boolean isValidTimeRange = banner.getGolineAt() <= System.currentTimeMillis() && banner.getDownlineAt() >= System.currentTimeMillis();

            // Block Cities Comment: 图片缓存文件不存在时暂不展示 Banner
            String fileName = PathUtils.toSafeFileName(banner.getImgUrl());

            // A banner inside its time range is still skipped until its image exists at the
            // thumbnail path derived from the image URL.
            if (isValidTimeRange && FileUtils2.fileExists(PathUtils.getThumbPath(fileName))) {
                validBanners.add(banner);
            }
        }

        return validBanners;
    }
}
