/*
 * Sets up a city filter header item. It makes the item span the full row and shows a city name. It
 * also wires two click targets. The filter button opens a filter dialog for VIP users and a
 * recharge dialog for everyone else, and reports the click either way. The filter chosen in the
 * dialog and taps on the city label go to listeners set through the two setters. Those listeners
 * are read at click time, so they can be set before or after bindData.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemCityFilterModel;
import com.lorrofen.flow.main.mvp.view.CityFilterView;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FilterDialogUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.widget.VipRechargeCard;

public class CityFilterPresenter extends BasePresenter<CityFilterView, ItemCityFilterModel> {
    Activity activity;
    /**
     * Receives the filter picked in the dialog. If it is null when the dialog returns, the choice
     * is dropped.
     */
    Callback2<LookFriendsCardRequest.RecFilter> recFilterListener;
    /**
     * Called on each tap on the city label, always with true, whatever the user's VIP flag is.
     */
    Callback2<Boolean> vipStateListener;

    public void setRecFilterListener(Callback2<LookFriendsCardRequest.RecFilter> recFilterListener) {
        this.recFilterListener = recFilterListener;
    }

    public void setVipStateListener(Callback2<Boolean> vipStateListener) {
        this.vipStateListener = vipStateListener;
    }

    public CityFilterPresenter(CityFilterView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void bindData(ItemCityFilterModel model) {
        // Makes the item take the whole row instead of a single grid cell.
        RecyclerViewUtils.enableFullSpan(view);
        view.getViewFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users get the filter dialog, others are offered a VIP recharge
                if (FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isVipUser()) {
                    // The VIP check runs on every click, not once at bind time, so a change in VIP
                    // status takes effect without rebinding.
                    FilterDialogUtils.showFilterDialog(FilterDialogUtils.From.CITY, activity, new Callback2<LookFriendsCardRequest.RecFilter>() {
                        @Override
                        public void call(LookFriendsCardRequest.RecFilter recFilter) {
                            if (recFilterListener != null) {
                                recFilterListener.call(recFilter);
                            }
                        }
                    });
                } else {
                    VipRechargeCard.showDialog(activity, VipRechargeCard.Type.TYPE_FILTER, true);
                }
                // Reported after both branches, so non-VIP clicks that only open the recharge
                // dialog are counted too.
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_CITY_FILTER, PageUserActionStatisticsData.PageType.CITY);
            }
        });
        // prefer the city chosen as VIP, fall back to the cached location
        String cityStr = null;
        // A saved selection with an empty city name is skipped just like a missing one. For
        // example, a selection named "" falls through to the cached location's name.
        if (FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null && !TextUtils.isEmpty(FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getCityname())) {
            cityStr = FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getCityname();
        } else if (FlowApplication.getHomePageDataProvider().getCacheLocation() != null && !TextUtils.isEmpty(FlowApplication.getHomePageDataProvider().getCacheLocation().getName())) {
            cityStr = FlowApplication.getHomePageDataProvider().getCacheLocation().getName();
        }
        // If neither source has a non-empty name, cityStr stays null and the label shows no text.
        view.getTvCity().setText(cityStr);
        view.getTvCity().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipStateListener != null) {
                    vipStateListener.call(true);
                }
            }
        });
    }
}
