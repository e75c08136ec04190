/*
 * Central helper for starting and finishing Activities with a chosen transition animation. Every
 * plain launch ends in startActivityWithIntent. That method fixes the target class, adds NEW_TASK
 * when the context is not an Activity, starts the Activity, and then asks overrideTransition for
 * an animation. The Bundle variants reach it through startActivityWithBundleInternal and
 * startActivityWithFlags. The for-result variants build their own Intent but use the same
 * animation choice. The finish helpers pair finish() with a fixed animation.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiChooseRoleActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiPhotoAlbumActivity;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.main.activity.RichActivity;
import com.lorrofen.flow.subject.activity.AddSubjectActivity;
import com.lorrofen.flow.tool.activity.AddAddressSearchActivity;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.FeedPictureEffectActivity;
import com.lorrofen.flow.tool.activity.MarkBrandActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 统一UI跳转类：Activity和Fragment的跳转统一走它
 */
public class ActivityLauncher {

    /**
     * 跳转界面
     */
    public static void startActivity(Activity activity, Class clazz) {
        // An empty Bundle adds no extras. The launch goes through startActivityWithFlags with
        // flags 0 and uses the class-based animation.
        startActivityWithBundleInternal(activity, new Bundle(), clazz);
    }

    /**
     * 跳转界面
     */
    public static void startActivityWithBundle(Activity activity, Class clazz, Bundle bundle) {
        startActivityWithBundleInternal(activity, bundle, clazz);
    }


    /**
     * Context variant: when the context is not an Activity, the Intent gets NEW_TASK and
     * overrideTransition plays no animation.
     */
    public static void startContextActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        startActivityWithBundleInternal(context, bundle, clazz);
    }

    /**
     * 跳转界面
     */
    public static void startContextActivity(Context context, Class clazz) {
        startActivityWithBundleInternal(context, new Bundle(), clazz);
    }

    /**
     * 跳转界面，带转场动画
     *
     * @param usePresetAnimation true 时使用 open_next/close_main 动画，否则根据指定的Class 选择动画
     */
    public static void startActivityWithIntent(Context context, Class clazz, Intent intent, boolean usePresetAnimation) {
        // A null Intent is replaced with an empty one. setClass then overwrites any component the
        // caller's Intent already named.
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(context, clazz);
        // Starting from a non-Activity context needs NEW_TASK. setFlags replaces, rather than adds
        // to, any flags already on the Intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to this launch,
        // so the order matters.
        overrideTransition(context, clazz, usePresetAnimation);

    }

    /**
     * 跳转界面，只支持Activity
     */
    public static void startActivityForResult(Activity activity, Class clazz, Bundle bundle, int requestCode) {
        // A null bundle is skipped. The animation is chosen by class because the preset is false.
        final Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        overrideTransition(activity, clazz, false);
    }

    /**
     * 跳转界面，带回调
     */
    public static void startFragmentForResult(Fragment fragment, Class clazz, Bundle bundle, int requestCode) {
        // The result returns to the fragment's onActivityResult, not the host Activity's. The
        // animation runs on the host Activity.
        final Intent intent = new Intent(fragment.getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
        overrideTransition(fragment.getActivity(), clazz, false);
    }

    /**
     * 跳转界面，带回调、可选择动画
     */
    public static void startFragmentForResultWithAnim(Fragment fragment, Class clazz, Bundle bundle, int requestCode, boolean animSwitch) {
        // animSwitch true forces open_next/close_main. false falls back to the class-based choice
        // in overrideTransition.
        final Intent intent = new Intent(fragment.getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
        overrideTransition(fragment.getActivity(), clazz, animSwitch);
    }

    /**
     * 退出Activity,制定转场动画
     */
    public static void finishWithNextAnim(Activity activity) {
        // finish() comes before overridePendingTransition so the pair applies to the closing
        // transition. A null activity is ignored.
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }

    /**
     * Uses the reverse pair of finishWithNextAnim: open_main/close_next.
     */
    public static void finishWithMainAnim(Activity activity) {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Only Activity contexts get an animation. The checks run in priority order: preset,
     * bottom-slide list, profile, then default. For example, CameraToolTabActivity with the preset
     * false slides in from the bottom, but with the preset true it gets open_next/close_main.
     */
    private static void overrideTransition(Context context, Class clazz, boolean usePresetAnimation) {
        if (context instanceof Activity) {
            if (usePresetAnimation) {
                ((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_main);
            } else {
                if (usesBottomSlideAnim(clazz)) {
                    // 在需要时指定特定跳转动画
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_stay);
                } else if (isUserProfileClass(clazz)) {
                    ((Activity) context).overridePendingTransition(R.anim.open_main, R.anim.close_next);
                } else {
                    ((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_main);
                }
            }
        }
    }

    /**
     * 跳转动画判定
     * true为个人首页
     *
     * @param clazz activity
     * @return true/false
     */
    private static boolean isUserProfileClass(Class clazz) {
        // Matches by Class equality, so a subclass of UserProfileActivity does not count.
        return Collections.singletonList(UserProfileActivity.class).contains(clazz);
    }

    /**
     * 跳转动画判定
     * true为使用底部动画的
     */
    private static boolean usesBottomSlideAnim(Class clazz) {
        // The list is rebuilt on each call. contains compares exact Class objects.
        List<Class> usesBottomSlideAnim = Arrays.asList(WelcomeActivity.class, CameraToolTabActivity.class,
                FeedPictureEffectActivity.class, AddAddressSearchActivity.class, AddSubjectActivity.class, RichActivity.class,
                MarkBrandActivity.class, AddBrandSearchActivity.class, SchoolBibiPhotoAlbumActivity.class,
                SchoolBibiChooseRoleActivity.class);
        return usesBottomSlideAnim.contains(clazz);
    }


    /**
     * 带Bundle参数的跳转
     */
    private static void startActivityWithBundleInternal(Context context, Bundle bundle, Class<?> clazz) {
        // Flags 0 means startActivityWithFlags leaves the Intent's flags untouched.
        startActivityWithFlags(context, bundle, 0, clazz);
    }

    /**
     * 带Bundle参数的\可设置Flags的跳转
     */
    private static void startActivityWithFlags(Context context, Bundle bundle, int flags, Class<?> clazz) {
        // A null context launches nothing and reports no error.
        if (context != null) {
            Intent intent = new Intent(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Nonzero flags are set here, but startActivityWithIntent replaces them with NEW_TASK
            // when the context is not an Activity.
            if (flags != 0) {
                intent.setFlags(flags);
            }
            startActivityWithIntent(context, clazz, intent, false);
        }
    }
}
