package com.baidu.bdtask.ui.components.toast;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

final class ToastUtils {

    /**
     * 系统Toast没有设置动画的公开接口，通过其内部窗口参数设置；取不到时保持系统动画
     */
    static void setToastAnimation(Toast toast, int animationStyle) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramsField.get(tn);
            params.windowAnimations = animationStyle;
        } catch (Exception e) {
            // 保持系统动画
        }
    }

    /**
     * 没有悬浮窗权限时只能用系统Toast
     */
    static boolean useSystemToast(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }

    /**
     * Android O起应用悬浮窗不能再用TYPE_SYSTEM_ALERT
     */
    static boolean useSystemAlertType() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
