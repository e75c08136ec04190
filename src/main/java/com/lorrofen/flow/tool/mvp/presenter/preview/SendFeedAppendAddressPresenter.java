/*
 * Manages the address section of a feed being sent: a horizontal row of suggested addresses, a
 * detail panel for the chosen one, and the way into address search. The chosen address is kept on
 * the model's SendFeedInfoData through setSimpleFeedPlace. Tapping a named suggestion sets it and
 * the clear button removes it, with the panels toggled to match. Opening search needs coordinates:
 * the first photo's EXIF position overrides the cached location. When both coordinates are zero,
 * the code asks for location permission, fetches and caches a fresh fix, then opens search. A
 * refused permission leads to a dialog pointing to app settings.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SettingsUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.tool.activity.AddAddressSearchActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.preview.ItemAddressDataModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedAppendAddressModel;
import com.lorrofen.flow.tool.mvp.view.preview.ItemAddressDataView;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedAppendAddressView;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SendFeedAppendAddressPresenter extends BasePresenter<ItemSendFeedAppendAddressView, ItemSendFeedAppendAddressModel> {

    /**
     * Created once in the constructor; bind refills its list in place rather than replacing the
     * adapter.
     */
    private AddressAdapter addressAdapter;

    public SendFeedAppendAddressPresenter(ItemSendFeedAppendAddressView view) {
        super(view);
        addressAdapter = new AddressAdapter();
        addressAdapter.setData(new ArrayList<>());
        view.getRecyclerViewAddress().setAdapter(addressAdapter);
        view.getRecyclerViewAddress().setCanRefresh(false);
        view.getRecyclerViewAddress().setCanLoadMore(false);
        // Suggestions scroll horizontally; pull-to-refresh and load-more are switched off and the
        // list is filled only from the model in bind.
        view.getRecyclerViewAddress().setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerViewAddress().setPaddingLeftAndRight(16);
    }

    /**
     * Restores any address already chosen on the send data, then rebuilds the suggestion row from
     * the model's list.
     */
    @Override
    public void bind(ItemSendFeedAppendAddressModel model) {
        //点击地址
        RxView.clicks(view.getTextAppendAddress()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            // throttleFirst lets through only the first click on the append-address text in each
            // one-second window.
            @Override
            public void onCompleted() {
                openAddressSearch(model.getSendFeedInfoData());
            }
        });

        ItemAddressInfoData simpleFeedPlace = model.getSendFeedInfoData().getSimpleFeedPlace();
        // A place already stored on the send data replaces the append prompt with its detail
        // panel.
        if (simpleFeedPlace != null) {
            showSelectedAddress(simpleFeedPlace);
        }

        bindAddressList(model.getAddressInfoDataList(), model);
        // A null or empty suggestion list hides the whole row.
        if (CollectionUtils.isEmpty(model.getAddressInfoDataList())) {
            view.getRecyclerViewAddress().setVisibility(View.GONE);
        }
    }

    /**
     * Only swaps the panels and fills in name and street; storing the address on the send data is
     * left to the caller.
     */
    public void showSelectedAddress(ItemAddressInfoData data) {
        view.getLayoutAppendAddress().setVisibility(View.GONE);
        view.getLayoutAddressDetail().setVisibility(View.VISIBLE);
        view.getLayoutAddressDetail().getTextAddressName().setText(data.getName());
        view.getLayoutAddressDetail().getTextAddressStreet().setText(data.getAddress());
    }

    private void bindAddressList(List<ItemAddressInfoData> addressInfoDataList, ItemSendFeedAppendAddressModel model) {
        // Works on the adapter's own list, clearing and refilling it so earlier suggestions never
        // remain; a null input gives an empty list.
        List<ItemAddressDataModel> addressDataViewModelList = addressAdapter.getData();
        addressDataViewModelList.clear();
        for (ItemAddressInfoData data : CollectionUtils.nullToEmpty(addressInfoDataList)) {
            addressDataViewModelList.add(new ItemAddressDataModel(data));
        }
        addressAdapter.setData(addressDataViewModelList);
        // A named item is both shown and stored as the feed's place; listeners are replaced on
        // every bind, so they refer to the latest model.
        addressAdapter.setItemClickListener(data -> {
            // 无名称的条目是搜索入口
            if (TextUtils.isEmpty(data.getName())) {
                openAddressSearch(model.getSendFeedInfoData());
            } else {
                showSelectedAddress(data);
                model.getSendFeedInfoData().setSimpleFeedPlace(data);
            }
        });
        // Clearing restores the append prompt and sets the stored place to null.
        view.getLayoutAddressDetail().getImageClearAddress().setOnClickListener(v -> {
            view.getLayoutAppendAddress().setVisibility(View.VISIBLE);
            view.getLayoutAddressDetail().setVisibility(View.GONE);
            model.getSendFeedInfoData().setSimpleFeedPlace(null);
        });
    }

    /**
     * Single-view-type adapter whose item binder shows each address in one text view and forwards
     * throttled clicks to itemClickListener.
     */
    private static class AddressAdapter extends BaseRecycleAdapter<ItemAddressDataModel> {

        /**
         * Set by bindAddressList; item clicks call it without a null check, so it must be set
         * before any item is tapped.
         */
        private Callback2<ItemAddressInfoData> itemClickListener;

        public void setItemClickListener(Callback2<ItemAddressInfoData> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int type) {
            return ItemAddressDataView.inflate(parent);
        }

        @Override
        protected BasePresenter createItemBinder(View itemView, int type) {
            return new BasePresenter<ItemAddressDataView, ItemAddressDataModel>((ItemAddressDataView) itemView) {
                @Override
                public void bind(final ItemAddressDataModel model) {
                    // An address with an empty name is drawn as a search icon with no text, which
                    // matches the click rule in bindAddressList.
                    if (TextUtils.isEmpty(model.getAddressInfoData().getName())) {
                        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_search);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // first set to its intrinsic size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        view.setCompoundDrawables(drawable, null, null, null);
                        view.setText("");
                    } else {
                        // Named items clear the icon, since a recycled view may still carry it
                        // from a search item.
                        view.setCompoundDrawables(null, null, null, null);
                        view.setText(model.getAddressInfoData().getName());
                    }

                    // Clicks are throttled to one per second and pass the item's address to
                    // itemClickListener.
                    RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            itemClickListener.call(model.getAddressInfoData());
                        }
                    });
                }
            };
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }

    private void openAddressSearch(SendFeedInfoData sendFeedInfoData) {
        // Returns without action when no activity is found for the view or the activity is
        // finishing.
        Activity activity = ContextHolder.getActivityFromView(view);

        if (activity == null || activity.isFinishing()) {
            return;
        }

        //获得经纬度
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = CollectionUtils.getFirstOrNull(sendFeedInfoData.getFeedExifInfoList());
        GeoLocation lastLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        // Without a cached location, a new GeoLocation is created so that EXIF coordinates can
        // still be written into it.
        if (lastLocation == null) {
            //没有缓存的位置
            lastLocation = new GeoLocation();
        }

        // When the first photo has EXIF info, its shoot coordinates overwrite the cached ones even
        // if they are zero: a cached 31.2, 121.5 with EXIF 0, 0 ends as 0, 0 and forces a fresh
        // location request.
        if (feedExifInfo != null) {
            lastLocation.setLatitude(feedExifInfo.getShootLatitude());
            lastLocation.setLongitude(feedExifInfo.getShootLongitude());
        }

        //经纬度无效时重新定位
        if (CoordinateUtils.isZeroDouble(lastLocation.getLatitude()) && CoordinateUtils.isZeroDouble(lastLocation.getLongitude())) {
            // A new fix is requested only when latitude and longitude are both zero; a zero on
            // just one axis still opens search.
            requestLocationPermission(activity);
        } else {
            AddAddressSearchActivity.start(activity, lastLocation);
        }
    }

    /**
     * Requires activity to be a BaseActivity, since it is cast without a check; the keep-alive
     * flag is turned on for the permission prompt and off again on either outcome.
     */
    private void requestLocationPermission(final Activity activity) {
        ((BaseActivity) activity).setAppseeSessionKeepAlive(true);
        PermissionHelper.requestLocation(new PermissionHelper.PermissionResultListener() {

            @Override
            public void onRequestPermissionSuccess() {
                ((BaseActivity) activity).setAppseeSessionKeepAlive(false);
                // The fresh fix is cached and saved before search opens with it, so a later
                // openAddressSearch finds it as the cached location.
                LocationHelper.create().addListener((lat, lng, address) -> {
                    HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
                    GeoLocation location = new GeoLocation(lat, lng, address);
                    homePageDataProvider.setCacheLocation(location);
                    homePageDataProvider.saveData();
                    AddAddressSearchActivity.start(activity, location);
                });
            }

            @Override
            public void onRequestPermissionFailure() {
                ((BaseActivity) activity).setAppseeSessionKeepAlive(false);
                // Denial leads to a dialog offering to open app settings.
                showLocationDialog(activity);
            }
        }, new RxPermissions(activity));
    }


    private void showLocationDialog(Activity activity) {
        // The negative button only dismisses; the positive button opens this app's settings page
        // and then dismisses.
        FlowAlertDialog alertDialog = new FlowAlertDialog.AlertDialogBuilder(activity)
                .setNegativeListener((dialog, action) -> dialog.dismiss())
                .setTitle(ResourceUtils.getString(R.string.text_setting_title_dialog))
                .setMessageRes(R.string.text_setting_location_dialog)
                .setNegativeTextRes(R.string.text_no)
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener((dialog, action) -> {
                    SettingsUtils.openAppSettings(activity);
                    dialog.dismiss();
                })
                .build();
        Window dialogWindow = alertDialog.getWindow();
        // getWindow can return null, in which case the dialog shows without the fullscreen flag.
        if (dialogWindow != null) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.show();
    }
}
