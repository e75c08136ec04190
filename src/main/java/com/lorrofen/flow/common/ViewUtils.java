package com.lorrofen.flow.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Inflating layouts and converting sizes with the display metrics.
 */
public class ViewUtils {

    public static View newInstance(ViewGroup parent, int layoutId) {
        return inflateFromParent(parent, layoutId);
    }

    /** Inflates the layout with the parent's layout params, without attaching it. */
    public static View inflateFromParent(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return inflateFromParent(parent, layoutId);
    }

    public static View inflate(Context context, int layoutId) {
        return inflateLayout(context, layoutId);
    }

    public static View inflate(int layoutId) {
        return inflateLayoutFromApp(layoutId);
    }

    public static View inflateLayout(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflateLayoutFromApp(int layoutId) {
        return inflateLayout(ContextHolder.getContext(), layoutId);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(ContextHolder.getContext(), dp);
    }

    public static int dpToPxFromApp(float dp) {
        return dpToPx(ContextHolder.getContext(), dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(ContextHolder.getContext(), dp);
    }

    public static float pxToDp(Context context, float px) {
        return px / getDensity(context);
    }

    public static int spToPx(float sp) {
        DisplayMetrics metrics = ContextHolder.getContext().getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(ContextHolder.getContext());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(ContextHolder.getContext());
    }

    public static int getAppScreenWidth() {
        return getScreenWidth(ContextHolder.getContext());
    }

    public static int getAppScreenHeight() {
        return getScreenHeight(ContextHolder.getContext());
    }

    public static int getMinScreenSize(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(ContextHolder.getContext());
    }

    /** The height of the navigation bar when the device shows one, else 0. */
    public static int getTopNavigationBarHeight() {
        Context context = ContextHolder.getContext();
        return hasNavigationBar(context) ? getNavigationBarHeight(context) : 0;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void post(View view, Runnable runnable) {
        view.post(runnable);
    }

    /** Runs the task once, after the view's next layout pass. */
    public static void runAfterLayout(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /** Whether the screen point (raw x, raw y) lies inside the view. */
    public static boolean isPointInView(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }
}
