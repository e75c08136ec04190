/*
 * Keeps recommended-user data and follow-source statistics for one feed list adapter.
 * onHelperChanged asks RecommendFollowManager for recommendations, and handleRecommendResult
 * writes the returned list into the matching feed header models, redraws the adapter and runs the
 * optional refresh callback. Presenters registered through onPresenterChanged receive follow
 * changes and supply follow sources. reportFollowStatistics merges those sources, drops users
 * already reported and sends the rest to StatisticsReporter. flushFollowStatistics reports once
 * more and then clears the presenters and the reported users.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.listener.FollowUserListener;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.presenter.RecommendFollowPresenter;
import com.lorrofen.flow.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Builder;

public class FollowMoreUserHelper implements FollowUserListener {

    private final FeedDetailListAdapter adapter;
    /**
     * Decides whether onHelperChanged loads anything and which number toSourceType gives for
     * statistics and recommendation beans.
     */
    final FollowRecommendUserPageType pageType;

    /**
     * Registered presenters, kept free of equal duplicates by onPresenterChanged and emptied only
     * by flushFollowStatistics.
     */
    private final List<RecommendFollowPresenter> presenters;
    /**
     * Follow sources already sent; a new source whose user id appears here is not sent again until
     * flushFollowStatistics clears the list.
     */
    private final List<FollowSourceStatisticsRequest.FollowSourceBean> sourceBeans;

    /**
     * May stay null; when set it is called with null after every redraw done by
     * applyRecommendUsers.
     */
    private rx.functions.Action1<Void> refreshCallback;

    public void setRefreshCallback(rx.functions.Action1<Void> refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public FollowMoreUserHelper(FeedDetailListAdapter adapter, FollowRecommendUserPageType pageType) {
        this.adapter = adapter;
        this.pageType = pageType;
        this.presenters = new ArrayList<>();
        this.sourceBeans = new ArrayList<>();
    }

    @Override
    public void onHelperChanged(FollowRecommendUser followRecommendUser) {
        // The home recommend-follow page loads nothing here. Every other page requests users for
        // the profile user, with the page's getType number, for example 2 for PAGE_CITY_DETAIL.
        if (pageType != FollowRecommendUserPageType.HOME_RECOMMEND_FOLLOW) {
            RecommendFollowManager.getInstance().loadRecommendUsersByType(followRecommendUser.profileUserId, 1, pageType.getType(),
                    FollowMoreUserCallback.create(this, followRecommendUser));
        }
    }

    // 推荐用户加载完成后回调
    static void handleRecommendResult(FollowMoreUserHelper helper, FollowRecommendUser followRecommendUser, RecommendFollowResponse.Result result) {
        // A null result is dropped. Otherwise the list is applied to the feed named in the
        // request, using the helper's own page type.
        if (result != null) {
            helper.applyRecommendUsers(followRecommendUser.feedId, followRecommendUser.profileUserId, helper.pageType, result.getList());
        }
    }

    @Override
    public void onPresenterChanged(RecommendFollowPresenter presenter) {
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    public void notifyFollowed(long userId) {
        if (!ObjectUtils.isEmpty2(presenters)) {
            for (RecommendFollowPresenter presenter : presenters) {
                presenter.updateFollowRelation(userId);
            }
        }
    }

    public void notifyUnfollowed(long userId) {
        if (!ObjectUtils.isEmpty2(presenters)) {
            for (RecommendFollowPresenter presenter : presenters) {
                presenter.updateFollowRelation(userId);
            }
        }
    }


    /**
     * Stops early when no user info is loaded or no presenter is registered.
     */
    public void reportFollowStatistics() {
        if (FlowApplication.getUserInfoDataProvider().getUserInfoData() == null) {
            return;
        }

        if (ObjectUtils.isEmpty2(presenters)) {
            return;
        }

        // The HashSet removes only beans that are equal by FollowSourceBean.equals. Two unequal
        // beans with the same user id both pass filterUnreported, because that check compares only
        // against sourceBeans.
        Set<FollowSourceStatisticsRequest.FollowSourceBean> set = new HashSet<>();
        for (RecommendFollowPresenter presenter : presenters) {
            set.addAll(presenter.getFollowSourceList());
        }

        List<FollowSourceStatisticsRequest.FollowSourceBean> list = filterUnreported(set);
        // Recording the ids here makes later calls skip them. If user 7 was sent before, a new
        // bean for user 7 is filtered out even when its other fields differ.
        sourceBeans.addAll(list);

        // The list is sent even when filtering left it empty.
        StatisticsReporter.reportFollowSourceExposure(list, toSourceType(pageType), -1);
    }

    public void flushFollowStatistics() {
        // Reporting has to come before the clearing below, or the unsent sources would be lost.
        reportFollowStatistics();

        sourceBeans.clear();
        if(ObjectUtils.isNotEmpty(presenters)) {
            for (RecommendFollowPresenter presenter : presenters) {
                // Empties the list that getFollowSourceList returns, so the presenter has no old
                // sources once it is registered again.
                presenter.getFollowSourceList().clear();
            }
            presenters.clear();
        }
    }

    /**
     * For each bean, scans sourceBeans for its user id, so the cost grows with the size of the set
     * times the number of users already reported.
     */
    private List<FollowSourceStatisticsRequest.FollowSourceBean> filterUnreported(Set<FollowSourceStatisticsRequest.FollowSourceBean> set) {
        List<FollowSourceStatisticsRequest.FollowSourceBean> list = new ArrayList<>();

        for (FollowSourceStatisticsRequest.FollowSourceBean bean : set) {
            if (!containsUser(bean.getUserId(), sourceBeans)) {
                list.add(bean);
            }
        }

        return list;
    }

    private boolean containsUser(long userId, List<FollowSourceStatisticsRequest.FollowSourceBean> list) {
        // An empty list gives false, so on the first report every bean passes.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        for (FollowSourceStatisticsRequest.FollowSourceBean bean : list) {
            if (userId == bean.getUserId()) {
                return true;
            }
        }

        return false;
    }

    public static class FollowRecommendUser{
        private final String feedId;
        private final long profileUserId;

        @Builder
        FollowRecommendUser(String feedId, long profileUserId) {
            this.feedId = feedId;
            this.profileUserId = profileUserId;
        }
    }

    /**
     * Recommendation payload attached to a header model. equals and hashCode cover all four
     * fields, including the mutable isFirst. Calling setFirst therefore changes the hash of a bean
     * that is already stored in a hashed collection.
     */
    public static class RecommendUserListBean{
        private final List<RecommendFollowResponse.Result.ListBean> recommendData;
        private final long profileUserId;
        private final int sourceType;
        private boolean isFirst;

        @Builder
        RecommendUserListBean(List<RecommendFollowResponse.Result.ListBean> recommendData, long profileUserId, int sourceType, boolean isFirst) {
            this.recommendData = recommendData;
            this.profileUserId = profileUserId;
            this.sourceType = sourceType;
            this.isFirst = isFirst;
        }

        public boolean canEqual(Object other) {
            return other instanceof RecommendUserListBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RecommendUserListBean)) {
                return false;
            }
            RecommendUserListBean other = (RecommendUserListBean) o;
            // Checked on the other object, so a subclass that overrides canEqual can refuse to be
            // equal to this one.
            if (!other.canEqual(this)) {
                return false;
            }
            List<RecommendFollowResponse.Result.ListBean> data = getRecommendData();
            List<RecommendFollowResponse.Result.ListBean> otherData = other.getRecommendData();
            if (data == null ? otherData != null : !data.equals(otherData)) {
                return false;
            }
            if (getProfileUserId() != other.getProfileUserId()) {
                return false;
            }
            if (getSourceType() != other.getSourceType()) {
                return false;
            }
            return isFirst() == other.isFirst();
        }

        @Override
        public int hashCode() {
            List<RecommendFollowResponse.Result.ListBean> data = getRecommendData();
            // Combines the fields with the multiplier 59. The long id is folded to an int by
            // xoring its halves, and the flag adds 79 for true and 97 for false. With null data,
            // id 0, source 0 and true: 59, then 3481, then 205379, and the result is 12117440.
            int result = 59 + (data == null ? 0 : data.hashCode());
            long userId = getProfileUserId();
            result = result * 59 + (int) (userId ^ (userId >>> 32));
            result = result * 59 + getSourceType();
            return result * 59 + (isFirst() ? 79 : 97);
        }

        @Override
        public String toString() {
            return "FollowMoreUserHelper.RecommendUserListBean(recommendData=" + getRecommendData() + ", profileUserId=" + getProfileUserId()
                    + ", sourceType=" + getSourceType() + ", isFirst=" + isFirst() + ")";
        }

        public List<RecommendFollowResponse.Result.ListBean> getRecommendData() {
            return recommendData;
        }

        public long getProfileUserId() {
            return profileUserId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isFirst() {
            return isFirst;
        }
    }

    final void applyRecommendUsers(String feedId, long profileUserId, FollowRecommendUserPageType type, List<RecommendFollowResponse.Result.ListBean> list) {
        // If the adapter data, the list or the feedId is empty, nothing changes and the adapter is
        // not redrawn.
        if (ObjectUtils.isEmpty2(adapter.getData()) || ObjectUtils.isEmpty2(list) || ObjectUtils.isEmpty2(feedId)) {
            return;
        }

        int sourceType = toSourceType(type);

        List<FeedDataModel> models = adapter.getData();

        for (int i = 0; i < models.size(); i++) {
            FeedDataModel model = models.get(i);
            if (model instanceof ItemFeedCityHeaderModel && feedId.equals(((ItemFeedCityHeaderModel) model).getItemFeedData().getFeedId())) {
                ((ItemFeedCityHeaderModel) model).setRecommendUserData(buildRecommendBean(list, sourceType, profileUserId));
                // Stops a model that has already been matched as a city header from also being
                // handled by the plain-header check.
                continue;
            }

            if (model instanceof ItemFeedHeaderModel && feedId.equals(((ItemFeedHeaderModel) model).getItemFeedData().getFeedId())) {
                ((ItemFeedHeaderModel) model).setRecommendUserData(buildRecommendBean(list, sourceType, profileUserId));
            }
        }

        // Runs whenever the early return was passed, even if no model matched feedId.
        adapter.notifyDataSetChanged();
        if (refreshCallback != null) {
            refreshCallback.call(null);
        }
    }

    private RecommendUserListBean buildRecommendBean(List<RecommendFollowResponse.Result.ListBean> list, int sourceType, long profileUserId) {
        return
                RecommendUserListBean.builder()
                        .recommendData(list)
                        .profileUserId(profileUserId)
                        .sourceType(sourceType)
                        .isFirst(true)
                        .build();
    }

    /**
     * These numbers are separate from getType. For example, PAGE_CITY_DETAIL gives 35 here but has
     * type 2, and PAGE_NON falls to 0. A null type makes the switch throw NullPointerException.
     */
    private int toSourceType(FollowRecommendUserPageType type) {
        switch (type){
            case PAGE_CITY_DETAIL:
                return 35;
            case PAGE_SUBJECT_DETAIL:
                return 36;
            case PAGE_RECOMMEND_DETAIL:
                return 34;
            case PAGE_MUSIC_DETAIL:
                return 38;
            case PAGE_LOCATION_DETAIL:
                return 39;
            case PAGE_BRAND_DETAIL:
                return 37;
            case HOME_RECOMMEND_FOLLOW:
                return 4;
            default:
                return 0;
        }
    }

    public enum FollowRecommendUserPageType{
        PAGE_NON(-1),
        PAGE_RECOMMEND_DETAIL(1),
        PAGE_CITY_DETAIL(2),
        PAGE_SUBJECT_DETAIL(3),
        PAGE_BRAND_DETAIL(4),
        PAGE_MUSIC_DETAIL(5),
        PAGE_LOCATION_DETAIL(6),
        HOME_RECOMMEND_FOLLOW(7),
        ;

        public int getType() {
            return type;
        }

        private final int type;
        FollowRecommendUserPageType(int type) {
            this.type = type;
        }

        /**
         * Origins without a case, as well as the default, give PAGE_NON, which toSourceType turns
         * into 0. A null origin throws NullPointerException.
         */
        public static FollowRecommendUserPageType get(FeedDetailListPageActivity.FromPageType type) {
            FollowRecommendUserPageType pageType = PAGE_NON;
            switch (type) {
                case RECOMMEND:
                    pageType = PAGE_RECOMMEND_DETAIL;
                    break;
                case SUBJECT_DETAIL:
                    pageType = PAGE_SUBJECT_DETAIL;
                    break;
                case BRAND_DETAIL:
                    pageType = PAGE_BRAND_DETAIL;
                    break;
                case MUSIC_DETAIL:
                    pageType = PAGE_MUSIC_DETAIL;
                    break;
                case LOCATION_DETAIL:
                    pageType = PAGE_LOCATION_DETAIL;
                    break;
                default:
                    break;
            }

            return pageType;
        }
    }
}
