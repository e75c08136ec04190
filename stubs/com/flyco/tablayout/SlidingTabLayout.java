// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout, in the variant the app used with
// SimpleTextTabInfo; not served by any registry): a scrolling strip of text tabs bound to a ViewPager,
// with selected/unselected title colours, a sliding indicator under the current tab, red dots beside
// titles and tab-tap callbacks. Layouts may set the res-auto attributes tl_textSelectColor,
// tl_textUnselectColor, tl_textsize, tl_indicator_color, tl_indicator_height, tl_indicator_width,
// tl_tab_padding and tl_tab_space_equal.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)(px|dip|dp|sp)?");

    private final LinearLayout tabsContainer;
    private final List<SimpleTextTabInfo> tabInfos = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean titlesGiven;
    private OnTabSelectListener onTabSelectListener;
    private int currentTab;
    private float currentPositionOffset;

    private int textSelectColor;
    private int textUnselectColor;
    private final float textSizePx;
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int tabPadding;
    private final boolean tabSpaceEqual;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setClipChildren(false);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        textSelectColor = color(attrs, "tl_textSelectColor", 0xFF333333);
        textUnselectColor = color(attrs, "tl_textUnselectColor", 0xFF999999);
        indicatorPaint.setColor(color(attrs, "tl_indicator_color", textSelectColor));
        textSizePx = dimension(attrs, "tl_textsize", sp(14));
        indicatorHeight = dimension(attrs, "tl_indicator_height", dp(2));
        indicatorWidth = dimension(attrs, "tl_indicator_width", -1);
        tabPadding = (int) dimension(attrs, "tl_tab_padding", dp(20));
        tabSpaceEqual = attrs != null && attrs.getAttributeBooleanValue(NS, "tl_tab_space_equal", false);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        List<SimpleTextTabInfo> infos = new ArrayList<>();
        for (String title : titles) {
            infos.add(new SimpleTextTabInfo(title));
        }
        setViewPager(viewPager, infos);
    }

    public void setViewPager(ViewPager viewPager, List<SimpleTextTabInfo> infos) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        tabInfos.clear();
        tabInfos.addAll(infos);
        titlesGiven = true;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Builds the tabs again: from the titles given to setViewPager, else from the adapter's page titles. */
    public void notifyDataSetChanged() {
        if (!titlesGiven && viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            tabInfos.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                tabInfos.add(new SimpleTextTabInfo(title == null ? "" : title.toString()));
            }
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabInfos.size(); i++) {
            tabsContainer.addView(createTab(i, tabInfos.get(i)), tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (currentTab >= tabInfos.size()) {
            currentTab = Math.max(0, tabInfos.size() - 1);
        }
        updateTabSelection(currentTab);
    }

    private View createTab(final int position, SimpleTextTabInfo info) {
        RelativeLayout tab = new RelativeLayout(getContext());
        tab.setClipChildren(false);
        tab.setPadding(tabSpaceEqual ? 0 : tabPadding, 0, tabSpaceEqual ? 0 : tabPadding, 0);

        TextView title = new TextView(getContext());
        title.setId(View.generateViewId());
        title.setText(info.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        if (info.maxWidth > 0) {
            title.setMaxWidth(info.maxWidth);
        }
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(title, titleParams);

        View dot = new View(getContext());
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.parseColor("#FFF6404F"));
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);
        int dotSize = (int) dp(6);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dotSize, dotSize);
        dotParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
        dotParams.addRule(RelativeLayout.ALIGN_TOP, title.getId());
        tab.addView(dot, dotParams);

        tab.setOnClickListener(v -> {
            if (currentTab != position) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelect(position);
                }
            } else if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselect(position);
            }
        });
        return tab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
    }

    public TextView getTitleView(int position) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabSelection(currentTab);
    }

    /** Shows the red dot beside the title of the tab. */
    public void showDot(int position) {
        dotView(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        dotView(position).setVisibility(GONE);
    }

    /** Places the dot leftPadding dp right of the title's end and bottomPadding dp above its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View dot = dotView(position);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dot.getLayoutParams();
        lp.leftMargin = (int) dp(leftPadding);
        lp.topMargin = (int) -dp(bottomPadding);
        dot.setLayoutParams(lp);
    }

    private View dotView(int position) {
        return ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? textSelectColor : textUnselectColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the current tab (moving with the pager) in the middle of the strip. */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(target, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        TextView title = getTitleView(currentTab);
        float left = tab.getLeft() + title.getLeft();
        float right = tab.getLeft() + title.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentPositionOffset > 0 && next != null) {
            TextView nextTitle = getTitleView(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() + nextTitle.getLeft() - left);
            right += currentPositionOffset * (next.getLeft() + nextTitle.getRight() - right);
        }
        if (indicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** A colour attribute given as a resource or as "#aarrggbb". */
    private int color(AttributeSet attrs, String name, int fallback) {
        if (attrs == null) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return ContextCompat.getColor(getContext(), res);
        }
        String value = attrs.getAttributeValue(NS, name);
        return value != null && value.startsWith("#") ? Color.parseColor(value) : fallback;
    }

    /** A dimension attribute given as a resource or as "12.0dip"/"14.0sp"/"3px". */
    private float dimension(AttributeSet attrs, String name, float fallback) {
        if (attrs == null) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        Matcher m = value == null ? null : DIMENSION.matcher(value.trim());
        if (m == null || !m.matches()) {
            return fallback;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2) == null ? "px" : m.group(2);
        return unit.equals("sp") ? sp(number) : unit.equals("px") ? number : dp(number);
    }

    /** One tab's title, with an optional cap on the title's width in pixels. */
    public static class SimpleTextTabInfo {
        private final String title;
        private int maxWidth;

        public SimpleTextTabInfo(String title) {
            this.title = title;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }
    }
}
