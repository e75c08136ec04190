package com.lorrofen.flow.commonui.textbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one item at a time and, once started, rolls up to the next every INTERVAL_MS. Each item
 * is a view with a text (its title) that the click listener is given.
 */
public class TextBannerView extends RelativeLayout {

    private static final int INTERVAL_MS = 3000;
    private static final long ANIMATION_MS = 300L;

    private final ViewFlipper viewFlipper;
    private final List<String> titles = new ArrayList<>();
    private TextBannerItemClickListener itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setFlipInterval(INTERVAL_MS);
        viewFlipper.setInAnimation(slide(1f, 0f));
        viewFlipper.setOutAnimation(slide(0f, -1f));
        viewFlipper.setOnClickListener(v -> {
            int index = viewFlipper.getDisplayedChild();
            if (itemClickListener != null && index < titles.size()) {
                itemClickListener.onItemClick(titles.get(index), index);
            }
        });
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    /** Replaces the items: views.get(i) shows titles.get(i). */
    public void setData(List<String> titles, List<View> views) {
        stopBanner();
        this.titles.clear();
        viewFlipper.removeAllViews();
        if (titles == null || views == null) {
            return;
        }
        this.titles.addAll(titles);
        for (View view : views) {
            viewFlipper.addView(view);
        }
    }

    public void setItemOnClickListener(TextBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Starts rolling when there is more than one item. */
    public void startBanner() {
        if (viewFlipper.getChildCount() > 1 && !viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }
    }

    public void stopBanner() {
        viewFlipper.stopFlipping();
    }
}
