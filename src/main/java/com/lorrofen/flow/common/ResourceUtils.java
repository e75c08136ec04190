/*
 * Static helpers that resolve strings, colors, integers, drawables and bitmaps through one stored
 * application context. Small text and parsing helpers fall back to empty strings or zero instead
 * of throwing. Every resource getter dereferences appContext, so setContext must be called before
 * the first lookup, including the one made by PathConfig.initPaths.
 */
package com.lorrofen.flow.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

public class ResourceUtils {
    /**
     * Set only by setContext and shared by every resource getter; it stays null until then.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void setContext(final Context context) {
        appContext = context;
    }

    public static String getString(@StringRes final int resId) {
        return appContext.getString(resId);
    }

    public static boolean isNotEmpty(final CharSequence content) {
        return !TextUtils.isEmpty(content);
    }

    public static boolean isNotNull(final Object object) {
        return object != null;
    }

    public static boolean isEmpty(final CharSequence content) {
        return TextUtils.isEmpty(content);
    }

    public static <T> boolean isNull(final T object) {
        return object == null;
    }

    public static String toStringSafe(final CharSequence content) {
        return TextUtils.isEmpty(content) ? "" : content.toString();
    }

    public static String getFormattedString(@StringRes final int resId, final Object... args) {
        return appContext.getString(resId, args);
    }

    public static int getColor(@ColorRes final int resId) {
        return ContextCompat.getColor(appContext, resId);
    }

    public static int getInteger2(@IntegerRes final int resId) {
        return appContext.getResources().getInteger(resId);
    }

    public static Drawable getDrawable(@DrawableRes final int resId) {
        return ContextCompat.getDrawable(appContext, resId);
    }

    /**
     * 获取 Drawable 并按其最小宽高设置边界
     */
    public static Drawable getDrawableWithBounds(@DrawableRes final int resId) {
        Drawable drawable = ContextCompat.getDrawable(appContext, resId);
        // A Drawable has empty bounds until they are set and would then draw nothing, so bounds
        // are taken from its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 将资源直接解码为 Bitmap
     */
    public static Bitmap getBitmap(@DrawableRes final int resId) {
        return BitmapFactory.decodeResource(appContext.getResources(), resId);
    }

    public static SpannableStringBuilder highlightKeyword(String content, String keyword, @ColorRes final int colorId) {
        SpannableStringBuilder spannable = null;
        if (ObjectUtils.isEmpty2(content)) {
            spannable = new SpannableStringBuilder("");
        } else {
            spannable = new SpannableStringBuilder(content);
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword)) {

                // Matching ignores case by upper-casing both strings, and only the first
                // occurrence is colored. Content "Hello World" with keyword "world" gives index 6,
                // so the span covers characters 6 to 11.
                int index = content.toUpperCase().indexOf(keyword.toUpperCase());
                if (index != -1) {
                    spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(colorId)), index, keyword.length() + index,
                            0);
                }
            }
        }
        return spannable;
    }

    public static String formatCount(int count) {
        String subject = getString(R.string.text_subject_count);

        // Pattern "#.#" shows at most one decimal. 9999 prints as "9999"; 12345 becomes 1.2345 and
        // prints as "1.2" followed by the ten-thousand unit; negative counts print as 0.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        if(count < 0) {
            return 0 + subject;
        } else if (count < 10000) {
            return decimalFormat.format(count) + subject;
        } else {
            return decimalFormat.format(count / 10000.0) + getString(R.string.text_ten_thousand) + subject;
        }
    }

    public static String valueOfSafe(final Object object) {
        String str = "";
        try {
            // String.valueOf turns a null argument into the text "null", so the empty default is
            // kept only when toString throws.
            str = String.valueOf(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    public static int parseIntSafe(final Object obj) {
        int value = 0;
        try {
            // Returns 0 both for input that ObjectUtils.isEmpty2 rejects and for text that is not
            // a whole number, such as "12a"; "007" parses to 7.
            if (!ObjectUtils.isEmpty2(obj))
                value = Integer.parseInt(obj.toString());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public static long toLong(final String str) {
        long value = 0;
        try {
            if (!ObjectUtils.isEmpty2(str))
                value = Long.parseLong(str);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * 将 View 的宽和高都设为屏幕宽度
     */
    public static void setScreenSizeLayout(View view) {
        // getLayoutParams returns null for a view that has none yet, so the view must already
        // carry layout params. Width and height both take the screen width, which makes the view
        // square.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewUtils.getAppScreenWidth();
        layoutParams.height = ViewUtils.getAppScreenWidth();
        view.setLayoutParams(layoutParams);
    }

}
