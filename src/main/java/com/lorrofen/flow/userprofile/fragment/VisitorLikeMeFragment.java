/*
 * Shows a paged list of users for one of two page types, visitors or likes, chosen by an int
 * argument. initView binds the views, subscribes to follow events and payment results, then loads
 * the first page. handleFirstPage and handleNextPage apply loaded pages to the list. nextTimestamp
 * is the paging cursor: it is reset to 0 for the first page and then replaced by each response's
 * value. On the like page, non-VIP users get locked rows and a pay bar whose click opens a
 * recharge dialog, and a successful payment reloads the list from the start.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.VisitorsResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.adapter.VisitorsAdapter;
import com.lorrofen.flow.userprofile.helper.VisitorLikeLoader;
import com.lorrofen.flow.userprofile.mvp.model.BaseVisitorModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemLockedUserModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemUnLockedUserModel;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.vip.PayManager;
import com.lorrofen.flow.vip.SimplePayListener;
import com.lorrofen.flow.widget.VipRechargeCard;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VisitorLikeMeFragment extends AsyncLoadFragment {
    @Bind(R.id.recycler_view)
    PullRecyclerView recyclerView;
    @Bind(R.id.view_pay)
    View viewPay;
    @Bind(R.id.tv_vip_pay)
    TextView tvPay;
    @Bind(R.id.text_empty_view)
    TextView textEmptyView;

    /**
     * After a successful payment, this refetches from the first page, resets the empty-state text
     * and hides the pay bar. It is added in initView and removed in onDestroyView.
     */
    private SimplePayListener payListener = new SimplePayListener() {
        @Override
        public void onPaySuccess() {
            super.onPaySuccess();
            loadFirstPage();
            updateEmptyView();
            viewPay.setVisibility(View.GONE);
        }
    };

    /**
     * Page type as its int code from FromType.getType, 0 for visitors and 1 for likes, read from
     * the arguments in initArguments.
     */
    int pageFrom;
    VisitorsAdapter visitorsAdapter;
    /**
     * Paging cursor sent with each load. loadFirstPage resets it to 0, and each handled response
     * then stores the value that the next load sends.
     */
    long nextTimestamp;

    /**
     * Creates the fragment through Fragment.instantiate and stores the page type's int code under
     * key_page_from, so getArguments returns it again when the system recreates the fragment.
     */
    public static VisitorLikeMeFragment newInstance(Context context, FromType pageFrom) {
        VisitorLikeMeFragment visitorLikeMeFragment = (VisitorLikeMeFragment) Fragment.instantiate(context, VisitorLikeMeFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("key_page_from", pageFrom.getType());
        visitorLikeMeFragment.setArguments(bundle);
        return visitorLikeMeFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_pay_refresh_recycle;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Binding has to come first, because initArguments already writes to textEmptyView and
        // initRecyclerView writes to viewPay.
        ButterKnife.bind(this, root);
        // These registrations are paired with unregister and removePayListener in onDestroyView,
        // so events and payment results are no longer delivered after the view is destroyed.
        EventBus.getDefault().register(this);
        PayManager.getInstance().addPayListener(payListener);

        FlowUBCPageShow.eventShow("myvisit", "my");

        // initArguments must run before initRecyclerView, which reads pageFrom to decide whether
        // the pay bar shows, and before loadFirstPage, which sends the page type with the request.
        initArguments();
        initRecyclerView();
        initPayButton();
        loadFirstPage();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PayManager.getInstance().removePayListener(payListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * While the fragment is registered, EventBus calls this on the main thread for each posted
     * FollowRelationEvent. The boolean is passed on as 1 or 0, together with the target user id.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            updateFollowState(event.isFollow() ? 1 : 0, event.getTargetUserId());
        }
    }

    private void initArguments() {
        // Missing arguments or a missing key both give 0, which is the visitor page.
        pageFrom = getArguments() != null ? getArguments().getInt("key_page_from", 0) : 0;
        updateEmptyView();
    }

    private void updateEmptyView() {
        // FromType.get maps every code except 1 to VISITOR, so only code 1 shows the no-likes
        // text.
        boolean isTypeVisitor = FromType.get(pageFrom) == FromType.VISITOR;
        textEmptyView.setText(ResourceUtils.getString(isTypeVisitor ? R.string.text_none_visitor_tip : R.string.text_none_like_tip));
    }

    private void initRecyclerView() {
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setCanRefresh(true);
        recyclerView.setLoadMoreEnabled(true, true);
        // With no item animator, inserts and notifyItemChanged redraw rows without animation.
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.setOnRefreshListener(VisitorLikeMeRefreshListener.create(this));
        recyclerView.setLoadMoreListener(VisitorLikeMeLoadMoreListener.create(this));
        recyclerView.setReloadListener(VisitorLikeMeRetryListener.create(this));
        visitorsAdapter = new VisitorsAdapter();
        // The adapter starts empty, and rows appear only after a page is handled.
        visitorsAdapter.setData(new ArrayList<>());
        recyclerView.setAdapter(visitorsAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The pay bar is only offered to non-VIP users on the like page
        boolean shouldDisplay = !ProfileHelper.isVipUser2() && pageFrom != FromType.VISITOR.ordinal();
        viewPay.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    private void initPayButton() {
        tvPay.setOnClickListener(VisitorLikeMeClickListener.create(this));
    }

    /**
     * Chooses the recharge dialog type and the click statistic from the page type. Code 0 opens
     * the visitor unlock, and any other code opens the who-likes-me unlock.
     */
    static void handlePayClick(VisitorLikeMeFragment fragment, View view) {
        if (fragment.pageFrom == FromType.VISITOR.getType()) {
            VipRechargeCard.showDialog(fragment.getActivity(), VipRechargeCard.Type.TYPE_VISITOR);
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_UNLOCK_MY_VISITOR);
        } else {
            VipRechargeCard.showDialog(fragment.getActivity(), VipRechargeCard.Type.TYPE_FRIEND_LIKEME);
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_UNLOCK_FOR_WHO_LIKE_ME);
        }
    }

    /**
     * Shows the refresh indicator, resets the cursor to 0 and requests the first page for the
     * current page type. The result goes to a consumer built from this fragment, and the pay
     * listener reuses this method.
     */
    final void loadFirstPage() {
        nextTimestamp = 0L;
        recyclerView.setRefreshing(true);
        VisitorLikeLoader.load(nextTimestamp, FromType.get(pageFrom), VisitorLikeMeVisitorConsumer.create(this));
    }

    static void scrollToTop(VisitorLikeMeFragment fragment) {
        fragment.recyclerView.scrollToPosition(0);
    }

    /**
     * Applies a first-page result, and both branches end the refresh state. A non-empty list
     * stores the next cursor and replaces all rows. Null or an empty list shows the empty text and
     * hides the list and the pay bar. For example, 3 records give 3 rows with the empty text
     * hidden.
     */
    static void handleFirstPage(VisitorLikeMeFragment fragment, VisitorsResponse.VisitorData visitorData) {
        // post queues the task on the list view's message queue instead of running it inside this
        // call.
        fragment.recyclerView.post(VisitorLikeMeScrollTask.create(fragment));
        fragment.recyclerView.stopRefreshing();
        fragment.recyclerView.refreshData(true);
        if (visitorData != null && !CollectionUtils.isEmpty(visitorData.getUserVisitRecordList())) {
            fragment.textEmptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.nextTimestamp = visitorData.getNextTimestamp();
            // Clearing before appending makes a refresh replace the old rows instead of adding the
            // new page after them.
            fragment.visitorsAdapter.clearData();
            fragment.appendVisitors(visitorData);
        } else {
            fragment.textEmptyView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.viewPay.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page after nextTimestamp. Unlike loadFirstPage, it keeps the cursor, does not
     * show the refresh indicator, and sends its result to a different consumer.
     */
    final void loadNextPage() {
        VisitorLikeLoader.load(nextTimestamp, FromType.get(pageFrom), VisitorLikeMeUpdateConsumer.create(this));
    }

    /**
     * Null data only ends the refresh state and leaves the cursor and load-more unchanged.
     * Otherwise the cursor advances, and load-more stays on only while the page had records, so an
     * empty or null list turns it off.
     */
    static void handleNextPage(VisitorLikeMeFragment fragment, VisitorsResponse.VisitorData visitorData) {
        fragment.recyclerView.stopRefreshing();
        fragment.recyclerView.refreshData(true);
        if (visitorData != null) {
            fragment.nextTimestamp = visitorData.getNextTimestamp();
            fragment.recyclerView.setCanLoadMore(visitorData.getUserVisitRecordList() != null
                    && visitorData.getUserVisitRecordList().size() > 0);
            fragment.appendVisitors(visitorData);
        }
    }

    /**
     * Adds one row model per record to the end of the adapter's list and notifies only the
     * inserted range. For example, 10 existing rows and 4 records give notifyItemRangeInserted(10,
     * 4). Null or empty input returns early, so no zero-length insert is notified.
     */
    private void appendVisitors(VisitorsResponse.VisitorData visitorData) {
        if (visitorData == null || visitorData.getUserVisitRecordList() == null || visitorData.getUserVisitRecordList().isEmpty()) {
            return;
        }

        List<BaseVisitorModel> data = visitorsAdapter.getData();

        int startPosition = data.size();
        for (VisitorsResponse.VisitorInfo visitorInfo : visitorData.getUserVisitRecordList()) {
            // A row is unlocked when isVipUser2 is true or the page code is 0, the visitor page.
            // Otherwise the row is locked. The VIP status is read again for each record at the
            // time the page is appended.
            if (ProfileHelper.isVipUser2() || pageFrom == FromType.VISITOR.ordinal()) {
                data.add(new ItemUnLockedUserModel(visitorInfo));
            } else {
                data.add(new ItemLockedUserModel(visitorInfo));
            }
        }
        visitorsAdapter.notifyItemRangeInserted(startPosition, data.size() - startPosition);
    }

    /**
     * Finds each unlocked row whose user id matches. It sets that row's followed flag from
     * followState, where non-zero means followed, maps the row's relation through
     * ProfileHelper.mapSourceType, and redraws the row. The loop does not stop at the first match,
     * so duplicate rows for one user are all updated.
     */
    private void updateFollowState(int followState, long userId) {
        if (ObjectUtils.isNotEmpty(visitorsAdapter.getData())) {
            for (int i = 0, size = visitorsAdapter.getData().size(); i < size; i++) {
                // Only unlocked rows carry a follow state; locked rows are skipped.
                if (!(visitorsAdapter.getData().get(i) instanceof ItemUnLockedUserModel)) {
                    continue;
                }
                ItemUnLockedUserModel model = (ItemUnLockedUserModel) visitorsAdapter.getData().get(i);
                RecommendFollowResponse.Result.ListBean recoUserBean = model.getUser().getRecoUserBean();
                if (recoUserBean.getUserId() == userId) {
                    recoUserBean.setHasFollowed(followState != 0);
                    recoUserBean.setFollowRelation(ProfileHelper.mapSourceType(recoUserBean.getFollowRelation()));
                    visitorsAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Page types with the int codes stored in the arguments. VISITOR's code 0 equals its ordinal,
     * so comparing pageFrom with VISITOR.getType() or VISITOR.ordinal() gives the same result.
     */
    public enum FromType {
        VISITOR(0), LIKE(1);
        private int type;

        FromType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Looks through the values in order, and a code with no match, such as 5, falls back to
         * VISITOR instead of null.
         */
        public static FromType get(int type) {
            for (FromType fromType : values()) {
                if (fromType.getType() == type) {
                    return fromType;
                }
            }
            return VISITOR;
        }
    }

}
