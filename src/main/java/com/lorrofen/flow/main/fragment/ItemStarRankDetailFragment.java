/*
 * Shows one paged rank list for a target id and search keyword, alongside a StarRankToMeView and a
 * SubjectRankShareView that are handed with the adapter to a StarRankDetailHelper. initViews binds
 * the views, builds the adapter and helper, and wires pull-to-refresh and load-more to reset or
 * advance pageIndex before calling loadData, which asks the helper for that page. The helper's
 * load listener then ends the spinner and sets whether more pages may load. The keyword is read on
 * every load, so setKeyword only has to come before one.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity.PageFromType;
import com.lorrofen.flow.main.adapter.StarRankDetailAdapter;
import com.lorrofen.flow.main.helper.StarRankDetailHelper;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDataModel;
import com.lorrofen.flow.main.mvp.view.StarRankToMeView;
import com.lorrofen.flow.main.mvp.view.SubjectRankShareView;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.RecommendChannelUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemStarRankDetailFragment extends AsyncLoadFragment {

    private StarRankDetailAdapter adapter;
    @Bind(R.id.recyclerView_rank_list)
    PullRecyclerView recyclerViewRankList;
    @Bind(R.id.layout_star_rank_to_me)
    StarRankToMeView layoutStarRankToMe;
    @Bind(R.id.layout_subject_rank_share)
    SubjectRankShareView layoutSubjectShare;
    private StarRankDetailHelper rankHelper;
    /**
     * Set only through setTargetId, not stored in the arguments Bundle.
     */
    private int targetId;
    private int startRankState;
    private PageFromType pageFromType;
    private String keyword;
    private int rankType;

    /**
     * Page requested next, starting at 0; load-more adds one and pull-to-refresh resets it, so two
     * load-mores then a refresh request pages 1, 2, then 0.
     */
    int pageIndex;

    /**
     * Pairs each constant with a fixed index, 0 and 1, read through getIndex.
     */
    public enum SubTag {
        SUB_CANDY(0),
        SUB_AVATAR(1);
        private int index;

        public int getIndex() {
            return index;
        }

        SubTag(int index) {
            this.index = index;
        }
    }

    public static ItemStarRankDetailFragment newInstance(int targetId, int startRankState, PageFromType pageFromType) {
        ItemStarRankDetailFragment fragment = new ItemStarRankDetailFragment();
        fragment.setTargetId(targetId);
        Bundle args = new Bundle();
        args.putInt("start_rank_state", startRankState);
        args.putSerializable("key_page_from_type", pageFromType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without start_rank_state in the arguments, onCreate's getInt yields 0.
     */
    public static ItemStarRankDetailFragment newInstance(int targetId, PageFromType pageFromType) {
        ItemStarRankDetailFragment fragment = new ItemStarRankDetailFragment();
        fragment.setTargetId(targetId);
        Bundle args = new Bundle();
        args.putSerializable("key_page_from_type", pageFromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
        if (getArguments() != null) {
            startRankState = getArguments().getInt("start_rank_state");
            pageFromType = (PageFromType) getArguments().getSerializable("key_page_from_type");
        }
    }

    /**
     * 更新关注关系,不全部刷新
     *
     * @param userId
     */
    public void updateFollowRelation(long userId) {
        // Updates only the first row whose person has this userId, replacing its relation with
        // ProfileHelper.mapSourceType of the current one, and redraws just that position; rows
        // without person details are skipped.
        List<ItemStarRankDataModel> rankDataModels = adapter.getData();
        for (int i = 0; i < rankDataModels.size(); i++) {
            ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail = rankDataModels.get(i).getSimplePersonDetail();
            if (null != simplePersonDetail && userId == simplePersonDetail.getUserId()) {
                simplePersonDetail.setFollowRelation(ProfileHelper.mapSourceType(simplePersonDetail.getFollowRelation()));
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    protected void loadData() {
        // An empty or null keyword skips the request and leaves the spinner off.
        if (!TextUtils.isEmpty(keyword)) {
            recyclerViewRankList.setRefreshing(true);
            rankHelper.loadRank(targetId, keyword, pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_star_rank_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        recyclerViewRankList.setLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        });
        // Each finished load ends the refresh spinner, redraws the list and, when canLoadMore is
        // false, stops further load-more triggers.
        rankHelper.setRankLoadListener(canLoadMore -> {
            recyclerViewRankList.stopRefreshing();
            recyclerViewRankList.refreshData(true);
            recyclerViewRankList.setCanLoadMore(canLoadMore);
        });
        recyclerViewRankList.setOnPullRefreshListener(() -> {
            pageIndex = 0;
            loadData();
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh is allowed only under the conditions in isRefreshEnabled; load-more
        // always starts enabled and is later set by the helper's result.
        recyclerViewRankList.setCanRefresh(isRefreshEnabled());
        recyclerViewRankList.setCanLoadMore(true);
        //设置 padding 时需要 clipToPadding 属性为 false
        recyclerViewRankList.getRecyclerView().setClipToPadding(false);
        if (pageFromType == PageFromType.RECOMMEND || pageFromType == PageFromType.TALENT) {
            recyclerViewRankList.setPaddingTop(24);
        }
        // Without an item animator, the single-item notifyItemChanged from updateFollowRelation
        // redraws with no change animation.
        recyclerViewRankList.getRecyclerView().setItemAnimator(null);

        recyclerViewRankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StarRankDetailAdapter();
        // startRankState and rankType are copied into the helper here, so setRankType must be
        // called before the views are created.
        rankHelper = new StarRankDetailHelper(recyclerViewRankList, layoutStarRankToMe, layoutSubjectShare, adapter, startRankState, rankType);
        rankHelper.setPageFrom(pageFromType);
        adapter.setData(new ArrayList<>());
        recyclerViewRankList.setAdapter(adapter);
    }

    private boolean isRefreshEnabled() {
        // True when the target is a university or school channel and startRankState passes
        // isChannelTypeOne, or whenever the page came from SUBJECT; for example a SUBJECT page can
        // refresh whatever its targetId.
        return (RecommendChannelUtils.isUniversityOrSchoolChannel(targetId) && RecommendChannelUtils.isChannelTypeOne(startRankState)) || pageFromType == PageFromType.SUBJECT;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
