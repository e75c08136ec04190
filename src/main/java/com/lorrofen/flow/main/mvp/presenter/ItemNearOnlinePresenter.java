/*
 * Binds one horizontal feed card that lists users. It picks an adapter by the model's type and,
 * when there are ten or more entries, adds a see-more footer that can be dragged past the end of
 * the list. The full list page opens either from the see-more text or from an over-scroll that
 * goes far enough to turn the arrow up. For the town type only, it also records each user id shown
 * so far, up to the last visible position, into followSourceList. lastVisiblePosition, arrowUp,
 * the arrow view and its animators are state shared between bindData and the small listener
 * classes, which call back into this class's static handlers.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.overscroll.OverScrollController;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.overscroll.OverScrollState;
import com.lorrofen.flow.commonui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest.FollowSourceBean;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.activity.NearActiveActivity;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.adapter.BaseNearOnlineAdapter;
import com.lorrofen.flow.main.adapter.CityNearOnlineAdapter;
import com.lorrofen.flow.main.adapter.SchoolNearStudentAdapter;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.main.mvp.model.ItemSchoolNearStudentModel;
import com.lorrofen.flow.main.mvp.view.ItemNearOnlineView;
import com.lorrofen.flow.nearbyschool.view.NearStudentActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemNearOnlinePresenter extends BasePresenter<ItemNearOnlineView,ItemNearOnlineModel> {

    private ObjectAnimator upAnimator;
    private ObjectAnimator downAnimator;
    private ImageView seeMoreArrow;
    /**
     * The furthest last-completely-visible position seen in the town list. It is reset to 0 on
     * each rebuild and only grows on scroll idle. The see-more click reads it to pick the start
     * position.
     */
    int lastVisiblePosition;
    /**
     * User ids already counted for the town list, one entry per id. It is cleared on every
     * rebuild, and getFollowSourceList returns this same list object rather than a copy.
     */
    private List<FollowSourceBean> followSourceList = new ArrayList<>();
    public ItemNearOnlinePresenter(ItemNearOnlineView view) {
        super(view);
    }

    public List<FollowSourceBean> getFollowSourceList() {
        return followSourceList;
    }

    @Override
    public void bindData(ItemNearOnlineModel model) {
        RecyclerViewUtils.enableFullSpan(view);
        renderNearOnline(model);
    }


    private void renderNearOnline(final ItemNearOnlineModel model) {
        // With empty data nothing is touched, so the previous adapter, listeners and title stay as
        // they were.
        if (!ObjectUtils.isEmpty2(model.getData())) {
            final RecyclerView nearOnlineRecycler = view.getNearOnlineRecycler();
            nearOnlineRecycler.setFocusableInTouchMode(false);
            nearOnlineRecycler.requestFocus();

            // The list is rebuilt only on an explicit refresh or on the first bind. A later bind
            // without refresh keeps the adapter and scroll position, while the click listener and
            // title below are reapplied every time.
            if (model.isRefresh() || nearOnlineRecycler.getAdapter() == null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(nearOnlineRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false);
                lastVisiblePosition = 0;
                nearOnlineRecycler.setLayoutManager(layoutManager);

                switch (model.getNearOnlineType()) {
                    case ONLINE_TYPE_TOWN:
                        final CityNearOnlineAdapter cityNearOnlineAdapter = new CityNearOnlineAdapter();
                        RecyclerViewUtils.setupRecyclerView(nearOnlineRecycler, cityNearOnlineAdapter, layoutManager);
                        nearOnlineRecycler.setAdapter(cityNearOnlineAdapter);
                        cityNearOnlineAdapter.setNewData(model.getData());
                        // Clearing before the posted collection makes the counted ids start again
                        // from the new data instead of mixing in ids from the previous list.
                        followSourceList.clear();
                        nearOnlineRecycler.post(FollowStatsRunnable.create(ItemNearOnlinePresenter.this));
                        // Dropping earlier listeners keeps repeated rebuilds from stacking several
                        // position trackers on the same recycler.
                        nearOnlineRecycler.clearOnScrollListeners();
                        nearOnlineRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    int cachePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                                    // Keeps the maximum, so scrolling back to the left never
                                    // lowers the stored position. For example, after idling at 6
                                    // and then at 3, the value stays 6.
                                    if (lastVisiblePosition <= cachePosition) {
                                        lastVisiblePosition = cachePosition;
                                    }
                                    collectFollowSources();
                                }
                            }
                        });

                        addSeeMoreFooter(view.getOverScrollLayout(), nearOnlineRecycler, model.getData(), cityNearOnlineAdapter,model);
                        break;
                    case ONLINE_TYPE_NEAR_STUDENT:
                        // The near-student and subject types share this adapter class, and neither
                        // one collects follow sources or tracks scroll position.
                        final SchoolNearStudentAdapter schoolNearStudentAdapter = new SchoolNearStudentAdapter(model.getStuType());
                        RecyclerViewUtils.setupRecyclerView(nearOnlineRecycler, schoolNearStudentAdapter, layoutManager);
                        nearOnlineRecycler.setAdapter(schoolNearStudentAdapter);
                        schoolNearStudentAdapter.setNewData(model.getData());
                        addSeeMoreFooter(view.getOverScrollLayout(), nearOnlineRecycler, model.getData(), schoolNearStudentAdapter,model);
                        break;
                    case ONLINE_TYPE_SUBJECT_ACTIVE:
                        final SchoolNearStudentAdapter subjectNearOnline = new SchoolNearStudentAdapter(model.getStuType());
                        RecyclerViewUtils.setupRecyclerView(nearOnlineRecycler, subjectNearOnline, layoutManager);
                        nearOnlineRecycler.setAdapter(subjectNearOnline);
                        subjectNearOnline.setNewData(model.getData());
                        addSeeMoreFooter(view.getOverScrollLayout(), nearOnlineRecycler, model.getData(), subjectNearOnline,model);
                        view.getTextSeeMore().getPaint().setFakeBoldText(true);
                        view.getTvTitle().getPaint().setFakeBoldText(true);
                        break;
                    default:
                        break;
                }
                // Clearing the flag makes the next bind of the same model skip the rebuild, unless
                // the recycler has lost its adapter.
                model.setRefresh(false);
            }
            nearOnlineRecycler.setOnFlingListener(null);
            // A fresh listener is set on each bind, so a tap always sees the latest model and
            // recycler.
            view.getTextSeeMore().setOnClickListener(SeeMoreClickListener.create(this, nearOnlineRecycler, model));
            view.getTvTitle().setText(model.getTitle());

        }

    }

    // 点击「查看更多」时按类型跳转
    static void handleSeeMoreClick(ItemNearOnlinePresenter presenter, RecyclerView nearOnlineRecycler, ItemNearOnlineModel model, View v) {
        // Ten is both the footer threshold and the cap on the start position passed to the town
        // page.
        final int emptyPosition = 10;
        // If the user never scrolled, the position is read from the layout manager now, so a list
        // that was never scrolled still starts after its real last visible item.
        if (presenter.lastVisiblePosition == 0) {
            presenter.lastVisiblePosition = ((LinearLayoutManager) nearOnlineRecycler.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        }
        switch (model.getNearOnlineType()) {
            case ONLINE_TYPE_TOWN:
                // Fewer than ten items start at 0. Otherwise the start is one past the furthest
                // visible item, capped at ten. With 25 items and a stored 4 this gives 5; with a
                // stored 14 it gives 15, which is then capped to 10.
                final int position = model.getData().size() < emptyPosition ? 0 : presenter.lastVisiblePosition + 1;
                NearActiveActivity.start(presenter.view.getContext(), model.getLatitude(), model.getLongitude(), position <= emptyPosition ? position : emptyPosition, model.getData());
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_NEAR_ACTIVE_PAGE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                break;
            case ONLINE_TYPE_NEAR_STUDENT:
                // A school id and stu type are passed only for the school model. Any other model
                // sends null and 1.
                NearStudentActivity.start(presenter.view.getContext(), model.getTitle(), model.getData(),
                        model instanceof ItemSchoolNearStudentModel ? ((ItemSchoolNearStudentModel) model).getSchoolId() : null,
                        model instanceof ItemSchoolNearStudentModel ? model.getStuType() : 1);
                break;
            case ONLINE_TYPE_SUBJECT_ACTIVE:
                presenter.openStarRankDetail(model.getData());
                break;
            default:
                break;
        }
    }

    // 添加 超出一页 展示「查看更多」功能
    private void addSeeMoreFooter(OverScrollRelativeLayout overScrollLayout, RecyclerView nearOnlineRecycler, List<OnLineListBean> data, BaseNearOnlineAdapter adapter, ItemNearOnlineModel model) {
        // 非超出一页，不展示footer
        if (data.size() < 10) {
            // A list under ten items gets no footer. The layout is told to disallow touch
            // interception, and the recycler's right margin goes back to 0, undoing any negative
            // margin left by an earlier longer list.
            overScrollLayout.setDisallowInterceptTouchEvent(true);
            RelativeLayout.LayoutParams shortParams = (RelativeLayout.LayoutParams) nearOnlineRecycler.getLayoutParams();
            shortParams.rightMargin = 0;
            nearOnlineRecycler.setLayoutParams(shortParams);
        } else {
            overScrollLayout.setDisallowInterceptTouchEvent(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nearOnlineRecycler.getLayoutParams();
            // The negative 82dp right margin lets the recycler extend past the card's right edge,
            // where the footer is added at the end of the list. The same 82dp is the full drag
            // distance used in handleOverScrollDrag.
            params.rightMargin = -ViewUtils.dpToPxFromApp(82);
            nearOnlineRecycler.setLayoutParams(params);
            final View inflate = ViewUtils.inflateLayoutFromApp(R.layout.item_see_more_near_online_cell);
            adjustSeeMoreHeight(model, inflate);
            seeMoreArrow = (ImageView) inflate.findViewById(R.id.image_arrow_see_more);
            // A 10 ms turn of -180 degrees sets the arrow's starting orientation. rotateArrowUp
            // and rotateArrowDown compare the current rotation against 0 and 180 before animating.
            seeMoreArrow.animate().rotationBy(-180).setDuration(10l).start();

            adapter.addFooterView(inflate, -1, LinearLayout.HORIZONTAL);

            final float arrowHeight = 2f;
            final float maxDropHeight = 1f;
            final float reboundHeight = -2f;
            // Returning false from isInAbsoluteStart stops the controller from treating the list
            // as being at its start edge.
            OverScrollController overScrollController = new OverScrollController(new RecyclerViewOverScrollDecorAdapter(nearOnlineRecycler) {
                @Override
                public boolean isInAbsoluteStart() {
                    return false;
                }
            }, arrowHeight, maxDropHeight, reboundHeight);
            // The state listener decides when to open the full page, and the drag listener turns
            // the arrow as the drag grows; both share arrowUp through this presenter.
            overScrollController.setStateChangeListener(OverScrollStateListener.create(this, model));
            overScrollController.setOverScrollListener(OverScrollDragListener.create(this, overScrollLayout));
        }
    }

    /**
     * Opens the full page only when state 3 (named up here) arrives while the arrow is up, which
     * requires a drag of at least 70% of 82dp first. From this path the town page always starts at
     * position 10, whatever was scrolled.
     */
    static void handleOverScrollStateChange(ItemNearOnlinePresenter presenter, ItemNearOnlineModel model, OverScrollState overScrollState, int offset, int overScrollStateInt) {
        final int overScrollStateUp = 3;
        if (overScrollStateInt == overScrollStateUp && presenter.arrowUp) {
            switch (model.getNearOnlineType()) {
                case ONLINE_TYPE_TOWN:
                    NearActiveActivity.start(presenter.view.getContext(), model.getLatitude(), model.getLongitude(), 10, model.getData());
                    FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_NEAR_ACTIVE_PAGE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                    break;
                case ONLINE_TYPE_NEAR_STUDENT:
                    NearStudentActivity.start(presenter.view.getContext(), model.getTitle(), model.getData(),
                            model instanceof ItemSchoolNearStudentModel ? ((ItemSchoolNearStudentModel) model).getSchoolId() : null,
                            model instanceof ItemSchoolNearStudentModel ? ((ItemSchoolNearStudentModel) model).getStuType() : 1);
                    break;
                case ONLINE_TYPE_SUBJECT_ACTIVE:
                    presenter.openStarRankDetail(model.getData());
                    break;
                default:
                    break;
            }
        }
        //设置箭头转动时机
        final int overScrollStateSettle = 0;
        // State 0 (named settle here) clears arrowUp, so a new drag must pass the threshold again
        // before the page can open.
        if (overScrollStateInt == overScrollStateSettle) {
            presenter.arrowUp = false;
        }
    }

    static void handleOverScrollDrag(ItemNearOnlinePresenter presenter, OverScrollRelativeLayout overScrollLayout, OverScrollState overScrollState, int overScrollOffset, float dragOffset) {
        // The drag is taken as a fraction of 82dp, sign ignored, and clamped to 0..1. At density
        // 3, 82dp is 246px: a 200px drag gives 0.81 and turns the arrow up, while 150px gives 0.61
        // and turns an up arrow back down.
        float dragPercent = presenter.clampProgress(Math.abs(dragOffset / ViewUtils.dpToPxFromApp(82)));
        if (dragPercent >= 0.7f) {
            presenter.rotateArrowUp();
        }
        if (dragPercent < 0.7f && presenter.arrowUp) {
            presenter.rotateArrowDown();
        }
        // The layout is marked dragging for any nonzero offset and unmarked once the offset is
        // back to exactly 0.
        overScrollLayout.setDragging(dragOffset != 0);
    }

    private void openStarRankDetail(final List<OnLineListBean> data) {
        // The rank page opens only when there is data; the list itself is not passed on, only an
        // empty string, -1 and the subject source.
        if (!CollectionUtils.isEmpty(data)) {
            StarRankDetailTabActivity.start(view.getContext(), "", -1, StarRankDetailTabActivity.PageFromType.SUBJECT);
        }
    }

    // 按类型设置「查看更多」的高度
    private void adjustSeeMoreHeight(ItemNearOnlineModel model, View inflate) {
        LinearLayout seeMoreView = (LinearLayout) inflate.findViewById(R.id.see_more_root_view);
        // The town footer is 216dp tall. Other types get 66dp plus 11sp; at density 2 and font
        // scale 1 that is 132 + 22 = 154px.
        seeMoreView.getLayoutParams().height = model.getNearOnlineType() == ItemNearOnlineModel.FeedNearOnlineType.ONLINE_TYPE_TOWN ?
                ViewUtils.dpToPxFromApp(216) : ViewUtils.dpToPxFromApp(40 + 11 + 15) + ViewUtils.spToPx(11);
        // The top margin is set only for the near-student type, and only when the footer root's
        // layout params are FrameLayout params.
        if (model.getNearOnlineType() == ItemNearOnlineModel.FeedNearOnlineType.ONLINE_TYPE_NEAR_STUDENT && seeMoreView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) seeMoreView.getLayoutParams()).topMargin = ViewUtils.dpToPxFromApp(16);
        }
    }

    private float clampProgress(float offset) {
        // Anything at or above 1 becomes 1, and anything at or below 0, negatives included,
        // becomes 0.
        if (offset >= 1.0) {
            return 1.0f;
        } else if (offset <= 0.0) {
            return 0.0f;
        }
        return offset;
    }

    /**
     * True while the arrow points up after a far enough drag. rotateArrowUp sets it;
     * rotateArrowDown and the settle state clear it. It gates both opening the page and turning
     * the arrow back.
     */
    boolean arrowUp;

    // 箭头向上旋转动画
    final void rotateArrowUp() {
        // Starts only when no up animation is still running and the arrow is not already at 0.
        // This way a stream of drag events above 70% starts one animation, not one per event.
        if ((upAnimator == null || !upAnimator.isStarted()) && seeMoreArrow.getRotation() != 0) {
            arrowUp = true;
            upAnimator = ObjectAnimator.ofFloat(seeMoreArrow, "rotation", -180, 0);
            upAnimator.setDuration(300);
            upAnimator.start();
        }
    }

    // 箭头向下旋转动画
    final void rotateArrowDown() {
        // Same guard for the downward turn: no overlapping down animation, and none once the arrow
        // is already at 180.
        if ((downAnimator == null || !downAnimator.isStarted()) && seeMoreArrow.getRotation() != 180) {
            arrowUp = false;
            downAnimator = ObjectAnimator.ofFloat(seeMoreArrow, "rotation", 0, 180);
            downAnimator.setDuration(300);
            downAnimator.start();
        }
    }

    final void collectFollowSources() {
        // Acts only on the town adapter. It walks from index 0 to the last visible position,
        // counting partly visible items and bounded by the data size, and adds each id not yet in
        // followSourceList. An item that stays on screen is therefore counted once, however often
        // the list idles.
        if (view.getNearOnlineRecycler().getAdapter() instanceof CityNearOnlineAdapter) {
            final List<OnLineListBean> data = ((CityNearOnlineAdapter) view.getNearOnlineRecycler().getAdapter()).getData();
            if (!ObjectUtils.isEmpty2(data)) {
                int lastVisibleItemPosition = ((LinearLayoutManager) view.getNearOnlineRecycler().getLayoutManager()).findLastVisibleItemPosition();
                // If items 0 to 5 are visible and ids for 0 to 3 are already stored, only the ids
                // at 4 and 5 are added. A -1 position from a list with no laid-out items adds
                // nothing.
                for (int index = 0; index <= lastVisibleItemPosition && index < data.size(); index++) {
                    final long userId = data.get(index).getUserId();
                    if (!containsUserId(userId, followSourceList)) {
                        final FollowSourceBean followSourceBean = new FollowSourceBean();
                        followSourceBean.setUserId(userId);
                        followSourceBean.setRecoLogInfo(null);
                        followSourceList.add(followSourceBean);
                    }
                }
            }
        }
    }

    private boolean containsUserId(long userId, List<FollowSourceBean> followSourceList) {
        // A linear scan over the stored ids; an empty list means no id has been counted yet.
        if (!CollectionUtils.isEmpty(followSourceList)) {
            for (FollowSourceBean followSourceBean : followSourceList) {
                if (userId == followSourceBean.getUserId()) {
                    return true;
                }
            }
        }
        return false;
    }
}
