/*
 * Opens the nearby-students screen. start packs a latitude and longitude into a bundle and
 * launches this activity, and onCreate places a NearStudentFragment that reads those two keys back
 * from the activity intent.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.NearStudentFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class NearStudentActivity extends BaseSwipeBackActivity {

    /**
     * Coordinates travel as strings, and the two keys must match the getStringExtra calls in
     * NearStudentFragment.initViews.
     */
    public static void start(Context context, String latitude, String longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("key_near_latitude", latitude);
        bundle.putString("key_near_longitude", longitude);
        ActivityLauncher.startContextActivityWithBundle(context, NearStudentActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created without arguments, so it takes its location from this activity's
        // intent.
        fragment = (NearStudentFragment) Fragment.instantiate(this, NearStudentFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected final String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_near_student);
    }
}
