package com.lorrofen.flow.nearbyschool.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The school feed home (the "school_feeds" link and the nearby-students entry): hosts
 * SchoolHomePageFragment with one tab per feed type, or one school's tab when a school id is
 * given.
 */
public class NearSchoolHomeActivity extends BaseSwipeBackActivity {

    public static void start(Context context, List<ShowNearStudentResponse.OptionType> feedTypes, boolean show,
                             List<ShowNearStudentResponse.OptionType> studentOptions, String schoolId, String schoolName) {
        startWithOptions(context, feedTypes, show, studentOptions, schoolId, schoolName);
    }

    public static void startWithOptions(Context context, List<ShowNearStudentResponse.OptionType> feedTypes, boolean show,
                                        List<ShowNearStudentResponse.OptionType> studentOptions, String schoolId, String schoolName) {
        ActivityLauncher.startContextActivityWithBundle(context, NearSchoolHomeActivity.class,
                buildArguments(feedTypes, show, studentOptions, schoolId, schoolName));
    }

    /**
     * Back to the school feed home the user came from, as it was, after a post was sent from it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityLauncher.startActivityWithIntent(activity, NearSchoolHomeActivity.class, intent, false);
    }

    /**
     * The arguments SchoolHomePageFragment reads; whether the server shows the entry (show) is
     * not one of them.
     */
    static Bundle buildArguments(List<ShowNearStudentResponse.OptionType> feedTypes, boolean show,
                                 List<ShowNearStudentResponse.OptionType> studentOptions, String schoolId, String schoolName) {
        Bundle bundle = new Bundle();
        if (feedTypes != null) {
            bundle.putParcelableArrayList("key_school_feed_types", new ArrayList<>(feedTypes));
        }
        if (studentOptions != null) {
            bundle.putParcelableArrayList("key_near_student_option", new ArrayList<>(studentOptions));
        }
        bundle.putString("key_school_id", schoolId);
        bundle.putString("key_school_name", schoolName);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SchoolHomePageFragment) Fragment.instantiate(this, SchoolHomePageFragment.class.getName(), getIntent().getExtras());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The feed sees each touch first (comment input, picture zoom); a taken touch goes no further.
        if (fragment instanceof SchoolHomePageFragment && ((SchoolHomePageFragment) fragment).dispatchFeedTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The @ picker of a comment input's KeyboardView is started from this activity; its result
        // (383) belongs to the page, which hands it to its feed tab.
        if (requestCode == 383) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
