/*
 * Hosts BindAccountChangeFragment for one of the three page types below. start packs the phone
 * number, page type code and remaining time into the intent; onCreate copies them into the
 * fragment's arguments under the same keys, and onActivityResult forwards a picked country code
 * and name to the fragment.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.login.activity.PhoneZoneActivity;
import com.lorrofen.flow.setting.fragment.BindAccountChangeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class BindAccountChangeActivity extends BaseSwipeBackActivity {
    /**
     * Extra keys used by start and onCreate, which reuse them as the fragment's argument keys.
     */
    public static String phoneNumberKey = "key_bind_phone_number";
    public static String pageTypeKey = "key_bind_phone_page_type";
    /**
     * Page types stored as int codes 0 to 2 in the intent.
     */
    public enum  ChangePhonePageType{
        TYPE_PHONE_OLD(0),
        TYPE_PHONE_NEW(1),
        TYPE_UNBIND_WX(2);
        private int type;

        public int getType() {
            return type;
        }

        ChangePhonePageType(int tpye) {
            this.type = tpye;
        }
        /**
         * Finds the type by linear search over values; any unknown code falls back to
         * TYPE_PHONE_OLD, e.g. 5 gives TYPE_PHONE_OLD, as does a missing extra read as 0.
         */
        public static ChangePhonePageType getPageType(int tpye){
            ChangePhonePageType[] arrayTypes = ChangePhonePageType.values();
            for (ChangePhonePageType typeItem : arrayTypes) {
                if (typeItem.getType() == tpye) {
                    return typeItem;
                }
            }
            return  TYPE_PHONE_OLD;
        }
    }
    public static void start(Context context, String phoneNumber  , int remainTime , ChangePhonePageType phonePageType) {
        Bundle bundle =  new Bundle();
        bundle.putString(BindAccountChangeActivity.phoneNumberKey , phoneNumber);
        bundle.putInt(BindAccountChangeActivity.pageTypeKey , phonePageType.getType());
        // Negative remaining times are clamped to 0, e.g. -3 is stored as 0.
        bundle.putInt("key_remain_time", remainTime < 0 ? 0 : remainTime);
        ActivityLauncher.startContextActivityWithBundle(context, BindAccountChangeActivity.class,bundle);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (BindAccountChangeFragment) Fragment.instantiate(this, BindAccountChangeFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString(BindAccountChangeActivity.phoneNumberKey ,getIntent().getStringExtra(phoneNumberKey));
        // Missing extras default to 0, which means TYPE_PHONE_OLD for the page type and zero
        // remaining time.
        bundle.putInt(BindAccountChangeActivity.pageTypeKey , getIntent().getIntExtra(pageTypeKey ,0));
        bundle.putInt("key_remain_time", getIntent().getIntExtra("key_remain_time", 0));
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the phone zone picker is handled; the chosen entry's
        // country code and name go to the fragment, and any exception from the cast or the call is
        // caught and printed rather than crashing the page.
        if (resultCode == RESULT_OK && requestCode == PhoneZoneActivity.REQUEST_CODE) {
            PhoneZoneEntity.DataBean.AllBean dataBean = (PhoneZoneEntity.DataBean.AllBean) data.getSerializableExtra("key_phone_zone");
            if (ObjectUtils.isNotEmpty(dataBean)) {
                try {
                    ((BindAccountChangeFragment)fragment).setAreaCode(dataBean.getCountryCode() , dataBean.getCountryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
