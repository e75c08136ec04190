/*
 * Binds a location-detail screen: the horizontal active-people list with its pull-past-end footer,
 * the AMap preview with a marker, the address with tagged users, and a chooser that hands the
 * place to an installed map app. The listener classes in this package hold a reference to one
 * helper instance and call its package-private methods. So the helper owns the shared arrow state:
 * two animators and the expanded flag that the scroll and state listeners both read. Over-scroll
 * and the footer are set up only when at least ten people are bound. Which map apps appear is
 * checked again each time the chooser opens.
 */
package com.lorrofen.flow.main.helper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.overscroll.OverScrollController;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.view.LocationActivePeopleView;
import com.lorrofen.flow.main.mvp.view.LocationDetailMapView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.MapLaunchUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.location.TileOverlayHelper;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.List;

public class LocationDetailHelper {
    /**
     * Kept so that an expand or collapse request is ignored while the matching animation is still
     * running.
     */
    private ObjectAnimator collapseAnimator;
    private ObjectAnimator expandAnimator;
    /**
     * Set when the arrow starts rotating open. OverScrollStateListener reads it to open the full
     * list on bounce-back, and it is cleared at idle or by collapseArrow.
     */
    boolean expanded;

    public static LocationDetailHelper create() {
        return new LocationDetailHelper();
    }

    /**
     * setupOverScroll runs before setNewData, so the negative margin and footer are in place
     * before rows fill. Child clicks reach ActivePeopleClickListener only for the item views that
     * bindItem registers.
     */
    public void bindActivePeople(String latitude, String longitude, List<LocationDetailResponse.LocationDetailData.ActivePeople> data, LocationActivePeopleView locationActivePeopleView) {
        locationActivePeopleView.getTextTitle().setText(R.string.text_lately_here_active_people);
        locationActivePeopleView.getTextSeeMore().setOnClickListener(SeeMoreClickListener.create(latitude, longitude));
        RecyclerView rvLocationDetailActivePeople = locationActivePeopleView.getRvLocationDetailActivePeople();
        ActivePeopleAdapter activePeopleAdapter = new ActivePeopleAdapter();
        RecyclerViewUtils.setupRecyclerView(rvLocationDetailActivePeople, activePeopleAdapter, RecyclerViewUtils.createHorizontalLayoutManager());
        rvLocationDetailActivePeople.setAdapter(activePeopleAdapter);

        setupOverScroll(locationActivePeopleView.getOverScrollLayout(), latitude, longitude, data, rvLocationDetailActivePeople, activePeopleAdapter);
        activePeopleAdapter.setNewData(data);
        activePeopleAdapter.setOnItemChildClickListener(ActivePeopleClickListener.getInstance());
    }

    /**
     * Expects location as {longitude, latitude}: index 1 becomes the latitude and index 0 the
     * longitude, the same order showMapChooser uses. The camera animates to zoom 16, and the
     * marker is added only when that animation finishes, so a cancelled animation leaves the map
     * without a marker.
     */
    public void showMap(FragmentActivity activity, LocationDetailMapView mapView, double[] location, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean feedPlaceInfoBean) {
        AMap aMap = mapView.getMapView().getMap();
        LatLng markerLatLng = new LatLng(location[1], location[0]);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(markerLatLng, 16f));
        aMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(markerLatLng);
                // Anchor 0.5,0.5 centres the marker icon on the coordinate.
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_detail_marker));
                aMap.addMarker(markerOptions);
            }

            @Override
            public void onCancel() {
            }
        });
        TileOverlayHelper.addTileOverlay(aMap, markerLatLng, ViewUtils.getAppScreenWidth(), ViewUtils.dpToPxFromApp(100f));
        // A tap anywhere on the map opens the same chooser as the address row.
        aMap.setOnMapClickListener(MapClickListener.create(this, activity, feedPlaceInfoBean));
    }

    private void setupOverScroll(OverScrollRelativeLayout layoutOverScrollerRouter, String latitude, String longitude, List<LocationDetailResponse.LocationDetailData.ActivePeople> data,
                                 RecyclerView rvLocationDetailActivePeople, ActivePeopleAdapter activePeopleAdapter) {
        // With fewer than ten people the layout is told not to intercept touches, and the block
        // below is skipped. For example, 9 people gives true here and no footer; 10 people enables
        // the pull-to-see-more footer.
        layoutOverScrollerRouter.setDisallowInterceptTouchEvent(data.size() < 10);
        if (data.size() >= 10) {
            // Shifts the list's right edge 50dp past its container. The same 50dp is the pull
            // distance that ArrowRotateScrollListener treats as full progress.
            offsetRightMargin(rvLocationDetailActivePeople);

            View footerView = ViewUtils.inflateLayoutFromApp(R.layout.item_foot_activie_people);
            final ImageView imageViewArrow = (ImageView) footerView.findViewById(R.id.image_arrow);
            // A 10ms rotation by -180 degrees sets the arrow's starting angle. expandArrow later
            // animates it from -180 to 0.
            imageViewArrow.animate().rotationBy(-180f).setDuration(10L).start();
            // Index -1 appends the footer after the data rows. The horizontal orientation matches
            // the list's layout manager.
            activePeopleAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);

            OverScrollController helper =
                    new OverScrollController(new RecyclerViewOverScrollDecorAdapter(rvLocationDetailActivePeople) {
                        @Override
                        public boolean isInAbsoluteStart() {

                            // Never reporting the absolute start turns off over-scroll at the left
                            // edge, so only a pull past the end drives the footer arrow.
                            return false;
                        }
                    }, 2f, 1f, -2f);
            // The state listener and the offset listener both hold this helper, so they share its
            // expanded flag and animators.
            helper.setStateChangeListener(OverScrollStateListener.create(this, latitude, longitude));

            helper.setOverScrollListener(ArrowRotateScrollListener.create(this, imageViewArrow));
        }
    }

    private void offsetRightMargin(RecyclerView rvLocationDetailActivePeople) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvLocationDetailActivePeople.getLayoutParams();
        layoutParams.rightMargin = -ViewUtils.dpToPxFromApp(50f);
        rvLocationDetailActivePeople.setLayoutParams(layoutParams);
    }

    /**
     * The adapter is untyped and convert casts every item to ActivePeople, so setNewData must
     * receive only that type.
     */
    static class ActivePeopleAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem(holder, (LocationDetailResponse.LocationDetailData.ActivePeople) item);
        }

        ActivePeopleAdapter() {
            super(R.layout.item_actvie_people);
        }

        /**
         * The VIP icon's visibility follows getVipFlag() == 1. Registering item_active_people as a
         * child-click view is what lets ActivePeopleClickListener fire.
         */
        protected void bindItem(BaseViewHolder helper, LocationDetailResponse.LocationDetailData.ActivePeople item) {
            FlowTextView flowTextView = helper.getView(R.id.text_active_people_name);
            flowTextView.setNameWithVip(item.getUserName(), item.isVipUser());

            helper.setGone(R.id.image_v_icon_active_people, item.getVipFlag() == 1)
                    .addOnClickListener(R.id.item_active_people);
            // The avatar key is resolved to a private URL asynchronously, and the result goes to a
            // callback bound to this holder.
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(), HolderStringCallback.create(helper));

            final ViewGroup.LayoutParams layoutParams = helper.getView(R.id.item_active_people).getLayoutParams();
            // Only RecyclerView layout params get the margin change; any other params are left
            // untouched.
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                ((RecyclerView.LayoutParams) layoutParams).rightMargin = ViewUtils.dpToPxFromApp(helper.getLayoutPosition() == mData.size() - 1 ? 16f : 20f);
                helper.getView(R.id.item_active_people).setLayoutParams(layoutParams);
            }
        }

        // Shows the downloaded avatar in the item's image view
        static void loadAvatar(BaseViewHolder holder, String url) {
            ImageLoadUtils.loadImage((ImageView) holder.getView(R.id.image_user_avatar), (Object) url);
        }
    }

    /**
     * Limits progress to the range 0 to 1: 1.4 becomes 1 and -0.2 becomes 0. NaN fails both checks
     * and is returned unchanged.
     */
    float clampProgress(float progress) {
        if (progress >= 1.0) {
            progress = 1.0f;
        } else if (progress <= 0.0) {
            progress = 0.0f;
        }
        return progress;
    }

    /**
     * Rotates from -180 to 0 over 300ms, unless an expand is still running or the arrow already
     * sits at 0. The flag is set when the animation starts, not when it ends.
     */
    void expandArrow(ImageView imageViewArrow) {
        if (expandAnimator == null || !expandAnimator.isStarted()) {
            if (imageViewArrow.getRotation() != 0) {
                expanded = true;
                expandAnimator = ObjectAnimator.ofFloat(imageViewArrow, "rotation", -180, 0);
                expandAnimator.setDuration(300L);
                expandAnimator.start();
            }
        }
    }

    /**
     * Rotates from 0 to 180, not back to -180. So after a collapse the arrow rests at 180, and the
     * next expand starts explicitly from -180; both angles look the same.
     */
    final void collapseArrow(ImageView imageViewArrow) {
        if (collapseAnimator == null || !collapseAnimator.isStarted()) {
            if (imageViewArrow.getRotation() != 180) {
                expanded = false;
                collapseAnimator = ObjectAnimator.ofFloat(imageViewArrow, "rotation", 0, 180);
                collapseAnimator.setDuration(300L);
                collapseAnimator.start();
            }
        }
    }

    /**
     * Fills the address and the description with tagged users, and makes the location row open the
     * map chooser.
     */
    public void bindPlaceInfo(FragmentActivity activity, View view, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean data) {
        ((TextView) view.findViewById(R.id.text_location_content)).setText(data.getAddress());
        bindTouchUsers(view, data);
        view.findViewById(R.id.layout_location).setOnClickListener(LocationClickListener.create(this, activity, data));
    }

    /**
     * A missing location, or one that isn't exactly two values, leaves both coordinate strings
     * empty, and the chooser still gets the address.
     */
    void showMapChooser(FragmentActivity activity, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean feedPlaceInfoBean) {
        String address = feedPlaceInfoBean.getAddress();
        String lng = "";
        String lat = "";
        double[] loc = feedPlaceInfoBean.getLocation();
        if (loc != null && loc.length == 2) {
            lng = ResourceUtils.valueOfSafe(loc[0]);
            lat = ResourceUtils.valueOfSafe(loc[1]);
        }

        // Checked before any dialog is built, so a null or finishing activity never gets a sheet
        // attached.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The sheet appears only when a map app is detected; otherwise the tap does nothing.
        if (!MapLaunchUtils.isNoMapAppInstalled()) {
            showMapActionSheet(activity, lat, lng, address);
        }
    }

    /**
     * Each map option and its divider are visible only if that app is installed.
     * shape_action_sheet_bottom is set on an option only when every option above it is missing.
     * For example, with only the Tencent and Gaode apps installed, text_qq_map alone gets that
     * background. Each hasXxx call asks MapLaunchUtils again.
     */
    private void showMapActionSheet(Activity activity, final String lat, final String lng, final String address) {
        View view = ViewUtils.inflateLayout(activity, R.layout.layout_select_map_action_sheet);
        final PopupDialog dialog = PopupDialog.show(activity, view);

        view.findViewById(R.id.text_google_map).setVisibility(hasGoogleMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.line_google_map).setVisibility(hasGoogleMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_google_map).setOnClickListener(ForwardClickWithStrings.create(dialog, lat, lng, address));
        if (!hasGoogleMap()) {
            view.findViewById(R.id.text_qq_map).setBackgroundResource(R.drawable.shape_action_sheet_bottom);
        }

        view.findViewById(R.id.text_qq_map).setVisibility(hasTencentMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.line_qq_map).setVisibility(hasTencentMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_qq_map).setOnClickListener(ForwardClickWithStringsAlt.create(dialog, lat, lng, address));
        if (!hasGoogleMap() && !hasTencentMap()) {
            view.findViewById(R.id.text_baidu_map).setBackgroundResource(R.drawable.shape_action_sheet_bottom);
        }

        view.findViewById(R.id.text_baidu_map).setVisibility(hasBaiduMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.line_baidu_map).setVisibility(hasBaiduMap() ? View.VISIBLE : View.GONE);
        // The Baidu option receives only the address, so empty coordinates don't affect it.
        view.findViewById(R.id.text_baidu_map).setOnClickListener(ForwardClickWithString.create(dialog, address));
        if (!hasGoogleMap() && !hasTencentMap() && !hasBaiduMap()) {
            view.findViewById(R.id.text_gaode_map).setBackgroundResource(R.drawable.shape_action_sheet_bottom);
        }
        view.findViewById(R.id.text_gaode_map).setVisibility(hasGaodeMap() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.line_gaode_map).setVisibility(hasGaodeMap() ? View.VISIBLE : View.GONE);
        // The Gaode option dismisses the sheet, then starts AMap navigation with the coordinates
        // and address.
        view.findViewById(R.id.text_gaode_map).setOnClickListener(MapActionClickListener.create(dialog, lat, lng, address));

        view.findViewById(R.id.text_cancel_button).setOnClickListener(DismissClickListener.create(dialog));

    }

    static void onGoogleMapClick(PopupDialog dialog, String lat, String lng, String address, View view) {
        dialog.dismiss();
        MapLaunchUtils.openGoogleMap(lat, lng, address);
    }

    static void onTencentMapClick(PopupDialog dialog, String lat, String lng, String address, View view) {
        dialog.dismiss();
        MapLaunchUtils.openTencentMap(lat, lng, address);
    }

    static void onBaiduMapClick(PopupDialog dialog, String address, View view) {
        dialog.dismiss();
        MapLaunchUtils.openBaiduMap(address);
    }

    /**
     * Each availability check passes a fixed package name to MapLaunchUtils.isAppInstalled.
     */
    private boolean hasBaiduMap() {
        return MapLaunchUtils.isAppInstalled("com.baidu.BaiduMap");
    }

    private boolean hasTencentMap() {
        return MapLaunchUtils.isAppInstalled("com.tencent.map");
    }

    private boolean hasGoogleMap() {
        return MapLaunchUtils.isAppInstalled("com.google.android.apps.maps");
    }

    private boolean hasGaodeMap() {
        return MapLaunchUtils.isAppInstalled("com.autonavi.minimap");
    }

    private void bindTouchUsers(View view, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean data) {
        TextView mTextViewDetail = (TextView) view.findViewById(R.id.subject_detail_text);
        View vDivider = view.findViewById(R.id.line_divider);

        if (ObjectUtils.isEmpty2(data.getTouchUserDetailList())) {
            mTextViewDetail.setText(
                    ResourceUtils.toStringSafe(
                            data.getFlowDes()));
            mTextViewDetail.setVisibility(ResourceUtils.isEmpty(
                    data.getFlowDes()) ? View.GONE : View.VISIBLE);
            vDivider.setVisibility(ResourceUtils.isNotEmpty(
                    data.getFlowDes()) ? View.VISIBLE : View.GONE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (final ItemPrepareSendFeedData.AtFriendInfo friend : data.getTouchUserDetailList()) {
                builder.append("@").append(friend.getTouchUserNickName());
                // The span runs from 0 to the current length, so it also covers every earlier
                // name, not just this one. For example, after "@a@bc" the first span covers 0–2
                // and the second covers 0–5.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        UserProfileActivity.startWithUserId(view.getContext(), friend.getTouchUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                        ds.setUnderlineText(false);
                    }
                }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The separator and description are appended after the spans are set, so this part is
            // not clickable.
            builder.append(": ").append(ResourceUtils.toStringSafe(data.getFlowDes()));
            mTextViewDetail.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            mTextViewDetail.setText(builder);
            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick; the
            // transparent highlight hides the pressed-link background.
            mTextViewDetail.setMovementMethod(LinkMovementMethod.getInstance());
            mTextViewDetail.setHighlightColor(ContextCompat.getColor(ContextHolder.getContext(), android.R.color.transparent));
        }
    }
}
