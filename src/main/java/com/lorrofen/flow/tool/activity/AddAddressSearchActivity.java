/*
 * Full-screen activity that hosts AddAddressSearchFragment for picking a place. It is launched for
 * a result, with the caller's cached location passed as JSON.
 */
package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.tool.fragment.AddAddressSearchFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 *
 * 搜索地点
 */

public class AddAddressSearchActivity extends BaseActivity {

    /**
     * The location is serialized with Gson under "cache_location_data", and the caller gets the
     * outcome in onActivityResult with request code 30001.
     */
    public static void start(Activity activity, GeoLocation cacheUserLocation) {
        Bundle bundle = new Bundle();
        bundle.putString("cache_location_data", JsonUtils.getPlainGson().toJson(cacheUserLocation));
        ActivityLauncher.startActivityForResult(activity, AddAddressSearchActivity.class, bundle, 30001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // fragment is a field of BaseActivity; it is created empty here and then swapped into the
        // container.
        fragment = (AddAddressSearchFragment) Fragment.instantiate(this, AddAddressSearchFragment.class.getName());

        replaceFragment(fragment);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so nothing animates in and this screen slides out toward the
        // bottom.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }
}
