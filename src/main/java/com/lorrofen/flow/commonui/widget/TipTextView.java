/*
 * Global tip banner. A show call replaces the content with one centred bold label, with an
 * optional left icon and a text colour resource, then slides the layout down by tipViewHeight over
 * 400 ms. After the slide, or after a second timer of stagnateDuration plus one second, hide waits
 * stagnateDuration and then slides the banner back up while fading it out, setting it GONE at the
 * end. While the view is VISIBLE, further show calls are ignored, so tips do not stack.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;

/**
 * 全局提示 View
 */
public class TipTextView extends RelativeLayout {

    /**
     * Slide distance in pixels, 35 dp by default, converted with the application context when the
     * view is constructed.
     */
    int tipViewHeight = ViewUtils.dpToPx(ContextHolder.getContext(), 35);
    /**
     * Static, so setTipStagnateDuration on any instance changes the dwell time for every instance.
     */
    private static long stagnateDuration = 1000;
    /**
     * Bound to the main looper, so the hide animation always starts on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public TipTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TipTextView(Context context) {
        this(context, null);
    }

    public TipTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void show(String text) {
        // An iconRes of 0 means the label has no icon.
        showWithIcon(text, 0);
    }

    public void showWithIcon(String text, int iconRes) {
        showWithIconAndColor(text, iconRes, R.color.white);
    }

    public void showWithColor(int colorRes, String text) {
        showWithIconAndColor(text, 0, colorRes);
    }

    public void showWithIconAndColor(String text, int iconRes, int colorRes) {
        // Visibility acts as the busy flag: it becomes VISIBLE here and returns to GONE only when
        // the hide animation ends.
        if (getVisibility() == View.VISIBLE) return;
        if (TextUtils.isEmpty(text)) return;
        setVisibility(View.VISIBLE);
        // The previous label is cleared so that only one TextView is ever shown.
        removeAllViews();
        addTipLabel(text, iconRes, colorRes);

        //显示时的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, tipViewHeight);
        translateAnimation.setDuration(400);
        // fillAfter holds the view at the slid-down offset, which is the offset hide's reverse
        // animation starts from.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(translateAnimation);
        //隐藏的动画
        ThreadUtils2.postDelayed(() -> {
            // Second trigger for hide. With the default 1000 ms it fires 2000 ms after show, and
            // the check skips it once the tip is already GONE.
            if (getVisibility() == View.VISIBLE) {
                hide();
            }
        }, stagnateDuration + 1000);
    }

    private void addTipLabel(String tip, int resId, int color) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(tip);
        textView.setTextSize(14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // color is a colour resource id resolved here, not a colour value.
        textView.setTextColor(ResourceUtils.getColor(color));
        if (resId != 0) {
            // setCompoundDrawables needs bounds that are already set, so the helper returns the
            // drawable with its bounds applied.
            textView.setCompoundDrawables(ResourceUtils.getDrawableWithBounds(resId), null, null, null);
            textView.setCompoundDrawablePadding(ViewUtils.dpToPxFromApp(6));
        } else {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        }
        addView(textView);
    }

    /**
     * 消失动画 - 异步执行
     */
    final void hide() {
        // The delay is the dwell time. With the default 1000 ms, the tip stays down for one second
        // before it slides back.
        handler.postDelayed(() -> {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, tipViewHeight, 0);
            translateAnimation.setDuration(400);
            translateAnimation.setFillAfter(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(400);
            // Passing true makes both child animations share the set's interpolator.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This is the only place the view returns to GONE, which lets show run again.
                    setVisibility(View.GONE);
                }
            });
            startAnimation(animationSet);
        }, stagnateDuration);
    }

    /**
     * Takes a value in pixels; it only affects animations created after the call.
     */
    public void setTipViewHeight(int tipViewHeight) {
        this.tipViewHeight = tipViewHeight;
    }

    /**
     * 设置停留动画时长
     */
    public void setTipStagnateDuration(long stagnateDuration) {
        TipTextView.stagnateDuration = stagnateDuration;
    }
}
