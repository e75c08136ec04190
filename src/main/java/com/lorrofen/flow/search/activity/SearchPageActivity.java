package com.lorrofen.flow.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.search.fragemnt.SearchPageFragment;
import com.lorrofen.flow.setting.activity.AddRoamLocationActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Hosts SearchPageFragment, which draws its own search bar and reads from this intent where the
 * search was opened from.
 */
public class SearchPageActivity extends BaseSwipeBackActivity {

    /**
     * The search box of the recommend tab: rankings and history first, then all result tabs.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_recommend_tab", true);
        ActivityLauncher.startContextActivityWithBundle(context, SearchPageActivity.class, bundle);
    }

    /**
     * Place search for a roaming position: the picked place comes back to the activity under
     * request code 10001.
     */
    public static void start(AddRoamLocationActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_add_roam_location", true);
        ActivityLauncher.startActivityForResult(activity, SearchPageActivity.class, bundle, 10001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SearchPageFragment) Fragment.instantiate(this, SearchPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }
}
