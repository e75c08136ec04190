/*
 * Binds the nearby-students entry card of the city feed: its span and margins in the list, an
 * avatar wall of nearby users, a red point, a title and a click listener. The static
 * onNearStudentClick opens the nearby school screen. It then clears the red point, the school feed
 * count and the blue background guide flag, saving the red point and guide flags to storage.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemCityNearStudentModel;
import com.lorrofen.flow.main.mvp.view.ItemCityFeedFindNearStudentView;
import com.lorrofen.flow.nearbyschool.view.NearSchoolHomeActivity;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail:  附近学校控制器
 */
public class NearStudentPresenter extends BasePresenter<ItemCityFeedFindNearStudentView, ItemCityNearStudentModel> {
    /**
     * Fetched once when the presenter is created and shared by every later bind and click.
     */
    AppGuideDataProvider appGuideDataProvider = FlowApplication.getAppGuideDataProvider();

    public NearStudentPresenter(ItemCityFeedFindNearStudentView view) {
        super(view);
    }

    @Override
    public void bind(ItemCityNearStudentModel itemCityNearStudentModel) {
        // The span is set before the null check, so even an empty result takes a full or normal
        // slot according to its data type.
        if (itemCityNearStudentModel.getFeedDataType() == FeedDataModel.FeedDataType.CITY_FEED_NEAR_STUDENT_FULL) {
            RecyclerViewUtils.enableFullSpan(view);
        } else {
            RecyclerViewUtils.disableFullSpan(view);
        }
        // Without a result or its data, the card keeps the avatars, title and listener from an
        // earlier bind.
        if (itemCityNearStudentModel.getResult() == null || itemCityNearStudentModel.getResult().getData() == null)
            return;
        final ShowNearStudentResponse.DataResult dataResult = itemCityNearStudentModel.getResult().getData();
        view.getAvatarWallView().setReverse(true);
        // The near users are copied into a new list before it is handed to the avatar wall.
        List<RecommendFollowResponse.Result.NewestUser> list = new ArrayList<>();
        list.addAll(dataResult.getNearUsers());
        view.getAvatarWallView().setAvatarWallData(list);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top margin is 8dp only when a banner sits above the card; the bottom is always 8dp
        // and the sides 0.
        layoutParams.topMargin = ViewUtils.dpToPxFromApp(itemCityNearStudentModel.isHasBanner() ? 8 : 0);
        layoutParams.leftMargin = ViewUtils.dpToPxFromApp(0);
        layoutParams.bottomMargin = ViewUtils.dpToPxFromApp(8);
        layoutParams.rightMargin = ViewUtils.dpToPxFromApp(0);
        view.setLayoutParams(layoutParams);

        view.setOnClickListener(NearStudentClickListener.create(this, dataResult));
        //设置是否点击过
        if (FlowApplication.getHomePageDataProvider().isShowNearSchoolRed()) {
            view.getRedPoint().setVisibility(View.VISIBLE);
        } else {
            view.getRedPoint().setVisibility(View.GONE);
        }
        //附近学生标题
        if (dataResult.getNearFeedTypeInfo() != null && StringUtils.isNotEmpty(dataResult.getNearFeedTypeInfo().getNearStuTitle())) {
            view.getTvTitle().setText(dataResult.getNearFeedTypeInfo().getNearStuTitle());
        }
        //标题最大宽度为屏幕宽度的一半减去75dp
        int tvTitleMaxWidth = (ViewUtils.getAppScreenWidth() / 2) - ViewUtils.dpToPxFromApp(75);
        view.getTvTitle().setMaxWidth(tvTitleMaxWidth);
    }

    /**
     * Static, so the presenter is passed in and its view supplies the context; when the feed type
     * info is missing, null goes in for both the feed types and the student options.
     */
    static void onNearStudentClick(NearStudentPresenter presenter, ShowNearStudentResponse.DataResult result, View clickedView) {
        NearSchoolHomeActivity.start(presenter.view.getContext(),
                result.getNearFeedTypeInfo() != null ? result.getNearFeedTypeInfo().getFeedTypes() : null,
                result.isShow(), result.getNearFeedTypeInfo() != null ? result.getNearFeedTypeInfo().getNearStudentOptions() : null, null, null);
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_CITY_FEED_NEAR_STUDENT_ENTER,
                PageUserActionStatisticsData.PageType.PAGE_OTHER);
        //点击后隐藏红点
        if (FlowApplication.getHomePageDataProvider().isShowNearSchoolRed() && presenter.view.getRedPoint().getVisibility() == View.VISIBLE) {
            presenter.view.getRedPoint().setVisibility(View.GONE);
            FlowApplication.getHomePageDataProvider().saveShowNearSchoolRed(false);
        }
        // Blanks the school feed count on the shared result object, so later binds of the same
        // result see it empty.
        if (result.getNearFeedTypeInfo() != null) result.getNearFeedTypeInfo().setSchoolFeedNum("");
        presenter.appGuideDataProvider.setShowBlueBgInNearbyStudent(false);
        presenter.appGuideDataProvider.saveData();
        FlowUBCClick.eventSchoolEntryClick();
    }

}
