package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.login.fragment.RegisterRecommendContactsFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * After registration: the contacts who use the app, to follow (RegisterRecommendContactsFragment).
 */
public class RegisterRecommendContactsActivity extends BaseSwipeBackActivity {

    /**
     * @param hasSchoolUser whether schoolmates come next ("key_has_school_user")
     * @param friendList    the contacts to offer ("key_contacts_list")
     * @param source        the page that opened it, for the statistics
     */
    public static void start(Activity activity, boolean hasSchoolUser, List<FriendUserListResponse.FriendUser> friendList, String source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_has_school_user", hasSchoolUser);
        bundle.putSerializable("key_contacts_list", friendList == null ? null : new ArrayList<>(friendList));
        bundle.putString("source", source);
        ActivityLauncher.startActivityWithBundle(activity, RegisterRecommendContactsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (RegisterRecommendContactsFragment) Fragment.instantiate(this, RegisterRecommendContactsFragment.class.getName());
        replaceFragment(fragment);
    }
}
