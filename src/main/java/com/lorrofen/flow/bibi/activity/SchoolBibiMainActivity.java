/*
 * Main page with two tabs, one for schoolmates and one for the same city, held in a ViewPager
 * under a collapsing AppBarLayout. onCreate sets the layout, binds the views, builds the pager and
 * wires click listeners for back, send, filter and my posts. The chosen filter is kept in
 * filterType and passed to the visible tab, while scrolling the app bar fades the header and moves
 * the tab strip. A result with request code 291 reloads the visible schoolmate list.
 */
package com.lorrofen.flow.bibi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.data.BibiPageType;
import com.lorrofen.flow.bibi.fragment.CityMateBibiFragment;
import com.lorrofen.flow.bibi.fragment.SchoolMateBibiFragment;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.StatusBarUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版-学校-bibi
 */

public class SchoolBibiMainActivity extends BaseSwipeBackActivity {

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.img_back_arrow)
    ImageView imgBackArrow;
    @Bind(R.id.text_page_title)
    TextView textPageTitle;
    @Bind(R.id.text_my_publish)
    TextView textMyPublish;
    @Bind(R.id.text_filter_button)
    TextView textFilterButton;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.layout_tab_container)
    LinearLayout layoutTabContainer;
    @Bind(R.id.common_view_pager)
    CommonViewPager commonViewPager;
    @Bind(R.id.image_anonymous_send)
    ImageView imageAnonymousSend;

    /**
     * Kept in the same order as tabTitles, so a tab's index equals both its pager position and its
     * place in this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private List<String> tabTitles = new ArrayList<>();
    /**
     * The page starts with the HOT filter, and onCreate shows its text on the filter button before
     * any dialog is opened.
     */
    private BibiPageType.FilterType filterType = BibiPageType.FilterType.HOT;

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, SchoolBibiMainActivity.class);
    }

    public static void startWithTab(Context context, String tabText) {
        Bundle bundle = new Bundle();
        bundle.putString("key_page_tab_text", tabText);
        // The tab text is read back in setupViewPager and turned into a tab index by
        // BibiPageType.TabType.get.
        ActivityLauncher.startContextActivityWithBundle(context, SchoolBibiMainActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        // The page draws its own header from its layout, so the base title bar is switched off.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, or the bound fields would stay null
        // and the calls below would fail.
        setContentView(R.layout.activity_school_bibi_new_main);
        ButterKnife.bind(this);
        // Swipe-back starts disabled here, and the pager's page listener later updates it with
        // updateSwipeState as pages scroll.
        getSwipeBackLayout().disableSwipeBack();
        StatusBarUtils.fitTopView(this, R.id.top_view);
        textFilterButton.setText(filterType.getFilterText());
        setupViewPager();
        adjustSendButtonMargin();
        // Each button goes through FeedViewUtils.setIntervalClickListener with an interval of
        // 1000L rather than a plain click listener.
        FeedViewUtils.setIntervalClickListener(imgBackArrow, 1000L, aVoid -> onBackPressed());
        FeedViewUtils.setIntervalClickListener(imageAnonymousSend, 1000L, aVoid -> SchoolBibiSendFeedActivity.start(this, ""));
        FeedViewUtils.setIntervalClickListener(textFilterButton, 1000L, aVoid -> showFilterDialog());
        FeedViewUtils.setIntervalClickListener(textMyPublish, 1000L,
                aVoid -> SchoolBibiFeedListActivity.start(this, BibiFeedListType.MY_PUBLISH));
        appBarLayout.addOnOffsetChangedListener((layout, offset) -> updateHeaderAlpha(offset));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the schoolmate tab is reloaded, and only while it is the visible tab; a result
        // while the city tab shows reloads nothing.
        if (requestCode == 291) {
            // 重新加载列表
            for (BaseFragment fragment : fragments) {
                if (fragment.getUserVisibleHint() && fragment instanceof SchoolMateBibiFragment) {
                    ((SchoolMateBibiFragment) fragment).loadFeeds(0, 0, true);
                }
            }
        }
    }

    private void adjustSendButtonMargin() {
        RelativeLayout.LayoutParams lp  = (RelativeLayout.LayoutParams) imageAnonymousSend.getLayoutParams();
        // The bottom margin is 32dp, plus the navigation bar height when there is one, so the send
        // button stays clear of that bar.
        int bottomMargins = ViewUtils.dpToPx(32.0F);
        if (ViewUtils.hasNavigationBar(this)) {
            bottomMargins +=  ViewUtils.getNavigationBarHeight();
        }
        lp.setMargins(0, 0, ViewUtils.dpToPx(32.0F), bottomMargins);
        imageAnonymousSend.setLayoutParams(lp);
    }

    /**
     * 显示筛选窗口
     */
    final void showFilterDialog() {
        View filterView = ViewUtils.inflate(this, R.layout.dialog_school_bibi_filter_view);
        TextView textCancel = ((TextView) filterView.findViewById(R.id.text_cancel));
        TextView textHotSort = ((TextView) filterView.findViewById(R.id.text_hot_sort));
        TextView textNewlySort = ((TextView) filterView.findViewById(R.id.text_newly_sort));
        PopupDialog popup = PopupDialog.show(this, filterView);
        // Each choice closes the popup first and then applies its filter; cancel only closes it.
        textNewlySort.setOnClickListener(view -> {
            popup.dismiss();
            applyFilter(BibiPageType.FilterType.NEWLY);
        });
        textHotSort.setOnClickListener(view -> {
            popup.dismiss();
            applyFilter(BibiPageType.FilterType.HOT);
        });
        textCancel.setOnClickListener(view -> popup.dismiss());
    }

    /**
     * Stores the filter and updates the button text, then passes the filter only to the first
     * fragment whose user-visible hint is true and stops. A tab that is off screen at that moment
     * keeps its old filter.
     */
    void applyFilter(BibiPageType.FilterType filterType) {
        this.filterType = filterType;
        textFilterButton.setText(filterType.getFilterText());
        for (BaseFragment fragment : fragments) {
            if (fragment.getUserVisibleHint()) {
                if (fragment instanceof SchoolMateBibiFragment) {
                    ((SchoolMateBibiFragment)fragment).setFilterType(filterType);
                }
                if (fragment instanceof CityMateBibiFragment) {
                    ((CityMateBibiFragment)fragment).setFilterType(filterType);
                }
                break;
            }
        }
    }

    private void setupViewPager() {
        // 校友
        tabTitles.add(ResourceUtils.getString(R.string.text_school_mate));
        SchoolMateBibiFragment schoolMateBibiFragment = SchoolMateBibiFragment.newInstance();
        fragments.add(schoolMateBibiFragment);

        // 同城
        tabTitles.add(ResourceUtils.getString(R.string.text_city));
        CityMateBibiFragment cityMateBibiFragment = CityMateBibiFragment.newInstance();
        fragments.add(cityMateBibiFragment);

        // viewpager
        commonViewPager.setCanScroll(true);
        // The adapter takes both lists in parallel, which is why setupViewPager adds each title
        // and its fragment together.
        commonViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));


        // sliding tab
        tabLayout.setViewPager(commonViewPager, tabTitles.toArray(new String[0]));
        // With the limit set to the number of fragments (2), the pager keeps both tabs alive
        // instead of recreating them on swipe.
        commonViewPager.setOffscreenPageLimit(fragments.size());

        commonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The swipe-back layout learns the current position and the page count on every
                // scroll frame.
                getSwipeBackLayout().updateSwipeState(position, fragments.size());
            }

            @Override
            public void onPageSelected(int position) {
                updateTabTextSize(position);
            }
        });

        // Tabs are matched to TabType ordinals, so the enum's order must follow the order in which
        // tabs are added above.
        int tabIndex = BibiPageType.TabType.get(getIntent().getStringExtra("key_page_tab_text")).ordinal();
        // The tab strip, the pager, the text sizes and the swipe state are each set to the first
        // tab directly, since onPageSelected is not relied on to set up the page that opens first.
        tabLayout.setCurrentTab(tabIndex);
        tabLayout.onPageSelected(tabIndex);
        commonViewPager.setCurrentItem(tabIndex);
        updateTabTextSize(tabIndex);
        getSwipeBackLayout().updateSwipeState(tabIndex,fragments.size());
    }

    private void updateTabTextSize(int position) {
        for (int tabIndex = 0; tabIndex < tabLayout.getTabCount(); tabIndex++) {
            // The selected tab's title gets size 20 and the other tabs get 14.
            tabLayout.getTitleView(tabIndex).setTextSize(tabIndex == position ? 20 : 14);
        }
    }

    void updateHeaderAlpha(int offset) {
        // The ratio runs from 1 with the app bar fully open down to 0 once it has collapsed by
        // 48dp. For example, an offset equal to 24dp gives (48 − 24) / 48 = 0.5.
        float ratio = (48.0F - ViewUtils.pxToDp(this, Math.abs(offset))) / 48.0F;
        textPageTitle.setAlpha(ratio);
        textMyPublish.setAlpha(ratio);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutTabContainer.getLayoutParams();
        // At a ratio of 0.5 the container moves up by dpToPx(21), and at a ratio of 1 its top
        // margin is 0.
        lp.topMargin = -calcTopMarginOffset(ratio);
        layoutTabContainer.setLayoutParams(lp);

        LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        // At a ratio of 1 the left margin is just 7dp; at 0.5 it is dpToPx(22.5) + dpToPx(7),
        // which slides the tabs right as the header fades.
        tabParams.leftMargin = calcLeftMarginOffset(ratio) + ViewUtils.dpToPx(7.0F);
        tabLayout.setLayoutParams(tabParams);
    }

    private int calcTopMarginOffset(float alpha) {
        return ViewUtils.dpToPx(42.0F * (1 - alpha));
    }

    private int calcLeftMarginOffset(float alpha) {
        return ViewUtils.dpToPx(45.0F * (1 - alpha));
    }
}
