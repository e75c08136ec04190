/*
 * Hosts SettingMyLocationFragment. It is started from a fragment for a result with request code
 * 20002, hands roam addresses returned under request code 20001 to the fragment's addRoamLocation,
 * and reports RESULT_OK whenever it finishes.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.setting.fragment.SettingMyLocationFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * @Description 设置我的位置Activity
 */

public class SettingMyLocationActivity extends BaseSwipeBackActivity {

    public static void start(Fragment fragment, boolean fromCityPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_city_page", fromCityPage);
        ActivityLauncher.startFragmentForResult(fragment, SettingMyLocationActivity.class, bundle, 20002);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_my_location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SettingMyLocationFragment) Fragment.instantiate(this, SettingMyLocationFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20001 is the request code AddRoamLocationActivity.start uses; the address comes back as
        // Gson JSON and is ignored if it parses to null.
        if (requestCode == 20001 && data != null) {
            ItemAddressInfoData itemAddressInfoData = JsonUtils.getPlainGson().fromJson(
                    data.getStringExtra("key_select_item_address_data"), ItemAddressInfoData.class);
            if (itemAddressInfoData != null) {
                ((SettingMyLocationFragment) fragment).addRoamLocation(itemAddressInfoData);
            }
        }
    }

    @Override
    public void finish() {
        // Setting the result inside finish means any close that goes through finish reports
        // RESULT_OK to the starting fragment, whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }
}
