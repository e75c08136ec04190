/*
 * Opens a detail screen that hosts DetailStaggeredFragment. The user id, detail id and page type
 * travel only as bundle extras set in launch.
 */
package com.lorrofen.flow.collect.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.collect.fragment.DetailStaggeredFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

public class FavoritesDetailActivity extends BaseSwipeBackActivity {
    public static void launch(Context context, long userId, String detailId, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        bundle.putInt("key_page_type", pageType);
        bundle.putString("key_detail_id", detailId);
        ActivityLauncher.startContextActivityWithBundle(context, FavoritesDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment.instantiate is called without an arguments Bundle, so the values from launch
        // are not copied into the fragment here.
        this.fragment = (DetailStaggeredFragment) Fragment.instantiate(this, DetailStaggeredFragment.class.getName());
        replaceFragment(this.fragment);
    }

    @Override
    protected String getTitleText() {
        return "";
    }
}
