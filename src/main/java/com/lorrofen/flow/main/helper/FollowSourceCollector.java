/*
 * Collects follow-source records from registered ItemNearOnlinePresenter instances and reports
 * each user id once per cycle. Presenters join through onPresenterAttached or addPresenter, and a
 * presenter already registered is not added twice. uploadFollowSources merges the presenters'
 * lists, drops records whose user id is already in the reported list, adds the rest to that list
 * and reports them. uploadAndClear does the same, then empties the reported list, every
 * presenter's list and the presenter list, so the next cycle starts fresh.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest.FollowSourceBean;
import com.lorrofen.flow.listener.PresenterListener;
import com.lorrofen.flow.main.mvp.presenter.ItemNearOnlinePresenter;
import com.lorrofen.flow.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Block Cities Comment: 以下是关注数据来源搜集的 helper 类
 */
public class FollowSourceCollector implements PresenterListener {

    /**
     * 已上报的数据
     */
    private final List<FollowSourceBean> followSourceBeans;
    /**
     * presenter 列表
     */
    private final List<ItemNearOnlinePresenter> presenters;

    public FollowSourceCollector() {
        this.followSourceBeans = new ArrayList<>();
        this.presenters = new ArrayList<>();
    }

    @Override public void onPresenterAttached(ItemNearOnlinePresenter iPresenter) {
        addPresenter(iPresenter);
    }

    /**
     * 添加 ItemNearOnlinePresenter
     */
    public void addPresenter(ItemNearOnlinePresenter iPresenter) {
        if (!this.presenters.contains(iPresenter)) {
            this.presenters.add(iPresenter);
        }
    }

    /**
     * 上传关注来源并且清空
     */
    public void uploadAndClear() {
        uploadFollowSources();

        //清空已上报列表以及所有 presenter 上的关注列表
        this.followSourceBeans.clear();

        if (ObjectUtils.isNotEmpty(presenters)) {
            for (ItemNearOnlinePresenter presenter : presenters) {
                presenter.getFollowSourceList().clear();
            }
            this.presenters.clear();
        }
    }

    /**
     * 上传关注来源列表
     */
    public void uploadFollowSources() {
        // Nothing is reported when there is no user info or no presenter, but uploadAndClear still
        // clears everything in that case.
        if (FlowApplication.getUserInfoDataProvider().getUserInfoData() == null || ObjectUtils.isEmpty2(presenters)) {
            return;
        }

        //非重复性检验并合并列表
        Set<FollowSourceBean> followSourceSet = new HashSet<>();
        // The set removes records that are equal across presenters, and collectNewBeans then
        // filters by user id against what was already reported.
        for (ItemNearOnlinePresenter presenter : presenters) {
            followSourceSet.addAll(presenter.getFollowSourceList());
        }
        List<FollowSourceBean> filterBeans = collectNewBeans(followSourceSet);

        //本次上报的数据都添加到已上报列表中
        this.followSourceBeans.addAll(filterBeans);

        // The report call runs even when every record was filtered out and filterBeans is empty.
        StatisticsReporter.reportFollowSourceExposure(filterBeans, 48, -1);
    }

    /**
     * 本次收集过滤，去除已上报过的用户
     */
    private List<FollowSourceBean> collectNewBeans(Set<FollowSourceBean> followSourceBeans) {
        List<FollowSourceBean> collectedBeans = new ArrayList<>();

        for (FollowSourceBean followSourceBean : followSourceBeans) {
            if (!containsUserId(followSourceBean.getUserId(), this.followSourceBeans)) {
                collectedBeans.add(followSourceBean);
            }
        }

        return collectedBeans;
    }

    /**
     * 是否包含该用户 id
     */
    private boolean containsUserId(long userId, List<FollowSourceBean> followSourceBeans) {
        // A linear scan by user id, so a second record for the same user with different other
        // fields still counts as already reported.
        if (CollectionUtils.isEmpty(followSourceBeans)) return false;

        for (FollowSourceBean followSourceBean : followSourceBeans) {
            if (userId == followSourceBean.getUserId()) return true;
        }

        return false;
    }
}
