/*
 * Shows the settings screen and adds a QR scan button to its title bar. start passes a flow id in
 * the intent, onCreate shows a new SettingPageFragment and sets up the scan icon, and
 * onActivityResult opens scanned text that SchemeRouter recognises as a local scheme, or shows a
 * toast for anything else.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.setting.fragment.SettingPageFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * @Description 设置页面
 */

public class SettingPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, String flowId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_flow_id", flowId);
        ActivityLauncher.startContextActivityWithBundle(context, SettingPageActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (SettingPageFragment) Fragment.instantiate(this, SettingPageFragment.class.getName());
        replaceFragment(fragment);
        // The right title icon is replaced by the scan icon and expanded before the click listener
        // is attached.
        getTitleBar().getRightIcon().setImageResource(R.drawable.icon_scan);
        getTitleBar().expandRightButton();
        // 打开二维码扫描页
        getTitleBar().getRightIcon().setOnClickListener(view -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            // The scanner is configured without full-screen scan, bottom bar, album or flashlight,
            // with a transparent scan line, and passed under the zxingConfig extra; 111 is the
            // request code checked in onActivityResult.
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);
            config.setShowbottomLayout(false);
            config.setShowAlbum(false);
            config.setShowFlashLight(false);
            config.setReactColor(R.color.dusty_orange);
            config.setScanLineColor(R.color.transparent);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, 111);
        });
    }

    @Override
    public boolean useTitle() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled; the text under codedContent is opened with
        // SchemeRouter only when it is a local scheme, with an empty string as the last argument.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            String resultContent = data.getStringExtra("codedContent");
            if (!SchemeRouter.isLocalScheme(resultContent)) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_invalid_qr_content_tip));
            } else {
                SchemeRouter.open(this, resultContent, "");
            }
        }
    }
}
