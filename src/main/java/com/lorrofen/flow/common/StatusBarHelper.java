/*
 * Configures an activity's status bar through the ImmersionBar library. Each method chains options
 * onto ImmersionBar.with(activity); the options take effect only when init runs at the end of the
 * chain. destroyImmersionBar releases the library's state for that activity.
 */
package com.lorrofen.flow.common;

import android.app.Activity;
import android.support.annotation.IdRes;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 用于需要设置状态栏的场景
 */
public class StatusBarHelper {
    /**
     * Transparent status bar with dark text, with the navigation bar left unstyled.
     * fitsSystemWindows decides whether content is padded below the bar.
     */
    public static void setTransparentStatusBar(Activity activity, boolean fitsSystemWindows) {
        ImmersionBar.with(activity)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(fitsSystemWindows)
                .navigationBarEnable(false)
                .statusBarColorTransformEnable(false)
                .statusBarDarkFont(true, 0.5f)
                .init();
    }


    /**
     * colorId is a resource id, resolved to a colour int through ResourceUtils before it is passed
     * on.
     */
    public static void setStatusBarColor(Activity activity, int colorId, boolean isDarkFont){
        ImmersionBar.with(activity)
                .statusBarColorInt(ResourceUtils.getColor(colorId))
                .statusBarDarkFont(isDarkFont)
                .statusBarColorTransformEnable(true)     // 自动改变状态栏字体颜色转换
                .init();
    }


    /**
     * 与 setStatusBarColor 相同，但不使用 fitsSystemWindows
     */
    public static void setStatusBarColorNoFit(Activity activity, int colorId, boolean isDarkFont){
        ImmersionBar.with(activity)
                .statusBarColorInt(ResourceUtils.getColor(colorId))
                .statusBarDarkFont(isDarkFont)
                .fitsSystemWindows(false)
                .statusBarColorTransformEnable(true)     // 自动改变状态栏字体颜色转换
                .init();
    }


    /**
     * Lays content full screen behind a transparent status bar with light text. The view with the
     * given id is handed to the library as the status bar view.
     */
    public static void setStatusBarView(Activity activity, @IdRes int statusBarViewId) {
        ImmersionBar.with(activity)//activity或者fragment
                .statusBarColor(R.color.transparent)//显示的状态栏颜色
                .fitsSystemWindows(false)
                .fullScreen(true)
                .navigationBarEnable(true)
                .statusBarColorTransformEnable(true)
                .statusBarDarkFont(false, 0f)
                .statusBarView(statusBarViewId)//状态栏颜色视图为一个id
                .init();
    }

    /**
     * Asks the library whether a navigation bar is shown;
     * NavigationBarUtils.shouldApplyNotchPadding relies on this.
     */
    public static boolean hasNavigationBar2(Activity activity) {
        return ImmersionBar.with(activity).hasNavigationBar();
    }

    public static void destroyImmersionBar(Activity activity) {
        ImmersionBar.with(activity).destroy();
    }
}
