package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.main.fragment.NearActiveFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts NearActiveFragment (people online nearby), which reads the position, the row to scroll
 * to and the users already shown from this intent.
 */
public class NearActiveActivity extends BaseSwipeBackActivity {

    public static void start(Context context, double latitude, double longitude, int scrollToPosition) {
        start(context, latitude, longitude, scrollToPosition, null);
    }

    public static void start(Context context, double latitude, double longitude, int scrollToPosition, List<OnLineListBean> onlineList) {
        Bundle bundle = new Bundle();
        bundle.putDouble("key_near_latitude", latitude);
        bundle.putDouble("key_near_longitude", longitude);
        bundle.putInt("key_scroll_to_position", scrollToPosition);
        if (onlineList != null) {
            bundle.putSerializable("key_near_online_list", new ArrayList<>(onlineList));
        }
        ActivityLauncher.startContextActivityWithBundle(context, NearActiveActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (NearActiveFragment) Fragment.instantiate(this, NearActiveFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_they_near_online);
    }
}
