package com.lorrofen.flow.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.main.fragment.RichFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Hosts RichFragment, the @ picker. The chosen user comes back under request code 383 with
 * RESULT_OK and the extras rich_user_id and rich_user_name (none when the picker is cancelled).
 */
public class RichActivity extends BaseActivity {

    public static void start(Activity activity) {
        ActivityLauncher.startActivityForResult(activity, RichActivity.class, null, 383);
    }

    public static void start(Fragment fragment) {
        ActivityLauncher.startFragmentForResult(fragment, RichActivity.class, null, 383);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (RichFragment) Fragment.instantiate(this, RichFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public void finish() {
        super.finish();
        // The picker slides in from the bottom (ActivityLauncher) and leaves the same way.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
