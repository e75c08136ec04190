package com.lorrofen.flow.commonui.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.commonui.banner.listener.OnBannerListener;
import com.lorrofen.flow.commonui.banner.loader.ImageLoader;
import com.lorrofen.flow.commonui.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images that can turn by themselves every DELAY_MS, with a row of dots showing the
 * current page. Set up by chaining the setters and then start():
 * {@code banner.setBannerStyle(CIRCLE_INDICATOR).setAutoPlay(true).setImageLoader(l).setImages(list).start()}.
 */
public class Banner extends FrameLayout {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravities, as setIndicatorGravity takes them. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    private static final long DELAY_MS = 3000L;

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    private boolean autoPlay;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** NOT_INDICATOR hides the dots, CIRCLE_INDICATOR shows them. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** LEFT, CENTER or RIGHT along the bottom edge. */
    public Banner setIndicatorGravity(int gravity) {
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    /** Builds the pages and dots from the settings made so far and starts turning if asked. */
    public Banner start() {
        removeCallbacks(turnPage);
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        showIndicator(0);
        if (autoPlay && images.size() > 1) {
            postDelayed(turnPage, DELAY_MS);
        }
        return this;
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageLoader == null ? new ImageView(getContext()) : imageLoader.createImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
