/*
 * A relative layout wrapping an AMap 2D MapView, built from item_location_detai_map_view by the
 * static inflate. When inflation finishes, it binds the map field and turns off the map's location
 * button, compass, zoom and scale controls. Its touch dispatch asks the parent not to intercept
 * from the press until the release. Drags inside the layout therefore reach the map instead of
 * being taken by an intercepting parent.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class LocationDetailMapView extends RelativeLayout implements ViewProvider {


    @Bind(R.id.map_view)
    MapView mapView;

    public MapView getMapView() {
        return mapView;
    }

    public LocationDetailMapView(Context context) {
        super(context);
    }

    public LocationDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationDetailMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static LocationDetailMapView inflate(ViewGroup parent) {
        return (LocationDetailMapView) ViewUtils.inflateFromParent(parent, R.layout.item_location_detai_map_view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP are checked, against the whole action value. The parent
        // stays locked for every move event in between.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 通知父View，本View开始消费touch事件，请勿拦截。对应解决滑动冲突中的由内向外法
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 解锁父View，一般是处理事件冲突用的
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Every event still goes through the normal dispatch whichever branch ran, so the map
        // receives the full gesture.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the settings below, because mapView is null until bind assigns
        // it.
        ButterKnife.bind(this, this);
        //关闭地图的各项界面设置
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        mapView.getMap().getUiSettings().setCompassEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapView.getMap().getUiSettings().setLogoPosition(2);
    }


    @Override
    public View getView() {
        return this;
    }
}
