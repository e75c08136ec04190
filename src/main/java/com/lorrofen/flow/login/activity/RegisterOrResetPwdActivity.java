package com.lorrofen.flow.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.login.fragment.RegisterOrResetPwdFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Phone step of registration, password reset or change and phone binding
 * (RegisterOrResetPwdFragment); the flow comes in the extra "page_type".
 */
public class RegisterOrResetPwdActivity extends BaseSwipeBackActivity {

    /**
     * The flow the phone step belongs to; passed as a Serializable extra, so the names stay.
     */
    public enum Type {
        REGISTER_BY_PHONE_CODE,
        REGISTER_BY_PHONE_NUM,
        REST_PASSWORD,
        ALTER_PASSWORD,
        BIND_PHONE
    }

    public static void start(Context context, Type type) {
        start(context, type, null, null, null);
    }

    /**
     * Opens the flow with the number and area filled in.
     */
    public static void start(Context context, Type type, String phoneNumber, String areaCode, String areaName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_type", type);
        bundle.putString("page_area_phone_number", phoneNumber);
        bundle.putString("page_area_code", areaCode);
        bundle.putString("page_area_name", areaName);
        ActivityLauncher.startContextActivityWithBundle(context, RegisterOrResetPwdActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterOrResetPwdFragment registerFragment = (RegisterOrResetPwdFragment) Fragment.instantiate(this, RegisterOrResetPwdFragment.class.getName());
        registerFragment.setType((Type) getIntent().getSerializableExtra("page_type"));
        fragment = registerFragment;
        replaceFragment(fragment);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PhoneZoneActivity.REQUEST_CODE) {
            PhoneZoneEntity.DataBean.AllBean dataBean = (PhoneZoneEntity.DataBean.AllBean) data.getSerializableExtra("key_phone_zone");
            if (ObjectUtils.isNotEmpty(dataBean)) {
                ((RegisterOrResetPwdFragment) fragment).setAreaCodeAndName(dataBean.getCountryCode(), dataBean.getCountryName());
            }
        }
    }
}
