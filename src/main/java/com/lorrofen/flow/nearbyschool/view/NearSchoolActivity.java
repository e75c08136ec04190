package com.lorrofen.flow.nearbyschool.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.List;

/**
 * One school's feed, opened from a school name: hosts SchoolHomePageFragment with the school's
 * tab. Unlike NearSchoolHomeActivity, any number of these can stand on each other.
 */
public class NearSchoolActivity extends BaseSwipeBackActivity {

    public static void start(Context context, List<ShowNearStudentResponse.OptionType> feedTypes, boolean show,
                             List<ShowNearStudentResponse.OptionType> studentOptions, String schoolId, String schoolName) {
        startWithOptions(context, feedTypes, show, studentOptions, schoolId, schoolName);
    }

    public static void startWithOptions(Context context, List<ShowNearStudentResponse.OptionType> feedTypes, boolean show,
                                        List<ShowNearStudentResponse.OptionType> studentOptions, String schoolId, String schoolName) {
        ActivityLauncher.startContextActivityWithBundle(context, NearSchoolActivity.class,
                NearSchoolHomeActivity.buildArguments(feedTypes, show, studentOptions, schoolId, schoolName));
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
