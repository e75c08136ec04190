/*
 * Shows one brand's detail page, with a collapsing header holding the logo, names, description and
 * collect/share buttons above two tabs of brand feeds. initView runs the setup in a fixed order:
 * it binds views, reads the brand name from the host activity's intent, builds the tabs, wires
 * listeners, creates the view model and requests the detail. The detail arrives through the view
 * model observer, which fills the header and stores brandId, collectFlag, brandDetail and
 * shareConfigInfos. The collect and share click handlers read those stored fields. Pull-to-refresh
 * repeats the same request, and header scrolling drives title visibility, the divider and whether
 * refresh is allowed.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.data.model.main.response.BrandDetailResponse;
import com.lorrofen.flow.data.model.main.response.VideoFeedResponse;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.activity.SimplePageActivity;
import com.lorrofen.flow.main.viewmodel.BrandViewModel;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.ShareDialogController;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FlowSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailFragment extends BaseFragment {

    @Bind(R.id.img_back)
    View viewClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.feeds_view_pager)
    ViewPager feedsViewPager;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.swipe_refresh_layout)
    FlowSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.driver_line)
    View driverLine;

    @Bind(R.id.img_brand)
    ImageView imgBrand;
    @Bind(R.id.tv_brand_title)
    TextView tvBrandTitle;
    @Bind(R.id.tv_brand_sub_title)
    TextView tvBrandSubTitle;
    @Bind(R.id.tv_brand_desc)
    ExpandableTextView tvBrandDesc;
    @Bind(R.id.imgCollection)
    ImageView imgCollection;
    @Bind(R.id.img_share)
    ImageView imgShare;

    private String brandName;
    private List<BaseFragment> fragments;
    private List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;

    private BrandViewModel viewModel;

    /**
     * brandId and collectFlag hold 0 until the first successful detail response, so clicks before
     * that act on brand id 0.
     */
    long brandId;
    int collectFlag;
    List<ShareConfigInfo> shareConfigInfos;
    BrandDetailResponse.BrandDetail brandDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_detail;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // Binding must come first because every later step touches the bound views. initIntentData
        // must precede initViewPager, which passes brandName to the child feeds. initViewModel
        // must precede loadData, which calls the view model.
        ButterKnife.bind(this, view);
        initIntentData();
        initShareButton();
        initViewPager();
        initListeners();
        initViewModel();
        loadData();
    }

    private void initIntentData() {
        if (getActivity() != null) {
            // brandName is the only key this screen uses to load data; it is null if the extra is
            // absent.
            brandName = getActivity().getIntent().getStringExtra("params_name_brand");
        }
        if (getActivity() != null && getActivity() instanceof SimplePageActivity) {
            ((SimplePageActivity) getActivity()).getSwipeBackLayout().disableSwipeBack();
        }
    }

    private void initShareButton() {
        FeedViewUtils.setThrottledClickListener(imgShare, aVoid -> {
            if (brandDetail != null) {
                // Brands of type 0 share with type 23, every other type with 22. The click is
                // ignored until a detail response has set brandDetail.
                int shareType = brandDetail.getType() == 0 ? 23 : 22;
                ShareDialogController.create()
                        .show(getActivity(), ScreenUtils.dpToPx(253.0F), shareType, "" + brandId, false,
                                shareConfigInfos);
            }
        });
    }

    private void initViewPager() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The fragment draws its own close button and title, so the host's title bar is hidden.
        if (getActivity() instanceof SimplePageActivity) {
            ((SimplePageActivity) getActivity()).getTitleBar().setVisibility(View.GONE);
        }

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("params_name_brand", brandName);
        // Both tabs are the same feed fragment for the same brand, told apart only by
        // params_brand_type: 0 for the hot tab, 1 for the newest tab.
        bundle.putInt("params_brand_type", 0);
        BrandFeedFragment fragment = new BrandFeedFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        tabTitles.add(ResourceUtils.getString(R.string.text_hot));

        fragment = new BrandFeedFragment();
        bundle = new Bundle();
        bundle.putString("params_name_brand", brandName);
        bundle.putInt("params_brand_type", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        tabTitles.add(ResourceUtils.getString(R.string.text_newly));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // A limit of 2 covers both pages, so neither tab fragment is torn down while switching.
        feedsViewPager.setOffscreenPageLimit(2);
        //必须先设置Adapter
        feedsViewPager.setAdapter(pagerAdapter);
        //再绑定
        String[] titleArray = new String[tabTitles.size()];
        tabTitles.toArray(titleArray);
        tabLayout.setViewPager(feedsViewPager, titleArray);
        // Marks the first tab as selected at start, since no page-change event fires for the
        // initial page.
        tabLayout.onPageSelected(0);
    }

    private void initListeners() {
        // The host activity is captured once here and used by the page-change and touch listeners
        // below.
        BaseSwipeBackActivity activity = (BaseSwipeBackActivity) getActivity();
        //关闭
        viewClose.setOnClickListener(v -> getActivity().finish());
        //收藏
        imgCollection.setOnClickListener(v -> {
            if (collectFlag == 0) {
                updateCollectImage(false);
                List<String> brandIds = new ArrayList<>();
                brandIds.add(String.valueOf(brandId));
                // The request sends a one-element list holding the brand id as a string. Its
                // callback posts a SelectionState event whether or not it succeeded, then sets the
                // icon and collectFlag from the result: success gives collectFlag 1, failure
                // leaves 0.
                UserUtils.collectFeed(CollectCategoryType.COLLECT_BRAND.getId(), null, brandIds, success -> {
                    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_BRAND.getId()));
                    updateCollectImage(success);
                    collectFlag = success ? 1 : 0;
                    if (success) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_collect_success));
                    }
                });
            } else {
                updateCollectImage(true);
                List<String> brandIds = new ArrayList<>();
                brandIds.add(String.valueOf(brandId));
                // Mirror of the collect branch. A successful cancel sets collectFlag to 0 and
                // shows the uncollected icon, while a failed cancel keeps 1 and the collected
                // icon.
                UserUtils.cancelCollectFeed(CollectCategoryType.COLLECT_BRAND.getId(), null, brandIds, success -> {
                    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_BRAND.getId()));
                    updateCollectImage(!success);
                    collectFlag = !success ? 1 : 0;
                    if (success) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_collect_cancel));
                    }
                });
            }
        });

        //ViewPager监听
        feedsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (activity != null) {
                    // The swipe-back layout is told the current page and the page count (2 here),
                    // presumably so it can decide when swiping back is allowed.
                    activity.getSwipeBackLayout().updateSwipeState(position, fragments.size());
                }
                if (!ObjectUtils.isEmpty2(fragments)) {
                    setAppBarExpanded(true);
                }
            }
        });

        //AppBarLayout滑动监听
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // verticalOffset is 0 with the header fully expanded and negative as it collapses, so
            // refresh is only possible with the header at the top.
            swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            if (getActivity() != null && !getActivity().isFinishing()) {
                updateTitleVisibility(verticalOffset);
                // The divider hides only when the header is fully collapsed. For example, with a
                // scroll range of 300, an offset of -300 hides it, and -299 shows it.
                driverLine.setVisibility(Math.abs(verticalOffset) == layout.getTotalScrollRange()
                        ? View.INVISIBLE : View.VISIBLE);
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (!NetworkUtils.isConnected(ContextHolder.getContext())) {
                // Offline, the spinner is stopped at once, but loadData still runs; the observer
                // also stops the spinner when the request finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
            loadData();
        });

        //触摸时允许外部视图滚动
        collapsingToolbarLayout.setOnTouchListener((v, event) -> {
            if (activity != null && !activity.isFinishing()) {
                activity.getSwipeBackLayout().setOtherCanScrollViewOutside(true);
            }
            // Returning false leaves the touch unconsumed, so the header still receives and
            // scrolls with it.
            return false;
        });
    }

    void updateCollectImage(boolean collect) {
        imgCollection.setImageResource(collect ? R.drawable.ic_brand_has_collection : R.drawable.icon_brand_un_collection);
    }

    private void updateTitleVisibility(int verticalOffset) {
        // The title appears once the header has moved 100 pixels or more. An offset of -99 keeps
        // it hidden, and -100 shows brandName.
        if (Math.abs(verticalOffset) < 100) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(brandName);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(BrandViewModel.class);
        viewModel.getDetailResult().observe(this, resource -> {
            // Only a finished, successful response with data is handled. The refresh spinner is
            // stopped whenever a request finishes.
            if (resource != null && !resource.isLoading()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (resource != null && !resource.isLoading() && resource.data != null && resource.isSuccess()) {
                // bindBrandDetail runs before the brandDetail field is updated. shareConfigInfos
                // is replaced only by a non-empty list, so an empty list in a new response keeps
                // the previous one.
                bindBrandDetail(resource.data.getData());
                brandDetail = resource.data.getData();
                if (brandDetail != null && CollectionUtils.isNotEmpty(brandDetail.getShareConfigInfos())) {
                    shareConfigInfos = resource.data.getData().getShareConfigInfos();
                }
            }
        });
    }

    private void bindBrandDetail(BrandDetailResponse.BrandDetail brandDetail) {
        // A null detail leaves the whole header unchanged.
        if (brandDetail != null) {
            tvBrandTitle.setText(brandDetail.getBrandName());
            tvBrandSubTitle.setText(brandDetail.getSubName());
            if (StringUtils.isEmpty(brandDetail.getFlowDesc())) {
                tvBrandDesc.setVisibility(View.GONE);
            } else {
                tvBrandDesc.setVisibility(View.VISIBLE);
                // This plain text is immediately replaced by bindBrandDesc, which prefixes the
                // first linked user if there is one.
                tvBrandDesc.setText(brandDetail.getFlowDesc());
                tvBrandDesc.setMovementMethod(LinkMovementMethod.getInstance());

                VideoFeedResponse.VideoFeedData.FeedsBean.TouchUserDetailListBean touchUserDetailListBean = CollectionUtils.getFirstOrNull(brandDetail.getTouchUserDetailList());
                bindBrandDesc(brandDetail.getFlowDesc(), touchUserDetailListBean);
            }

            brandId = brandDetail.getBrandId();
            // These values overwrite whatever the collect and cancel callbacks set, so a refresh
            // restores the server's state.
            collectFlag = brandDetail.getCollectFlag();

            // The collect button is shown only for brands of type 1. Its icon state is set either
            // way.
            imgCollection.setVisibility(brandDetail.getType() == 1 ? View.VISIBLE : View.GONE);
            updateCollectImage(brandDetail.getCollectFlag() != 0);

            // The logo key is first turned into a private URL asynchronously, and the image loads
            // only when that callback delivers the URL.
            OssManager.getPrivateUrl(OssFileServerType.BRAND_COVER, brandDetail.getBrandLogoKey(),
                    imageUrl -> ImageLoader.loadImage(imgBrand, (Object) imageUrl));
        }
    }

    private void bindBrandDesc(String flowDesc, VideoFeedResponse.VideoFeedData.FeedsBean.TouchUserDetailListBean touchUserDetailListBean) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //达人昵称
        if (touchUserDetailListBean != null) {
            // Only the first user in the list is shown; a null entry or an empty list means the
            // description appears without a prefix.
            final long userId = touchUserDetailListBean.getTouchUserId();
            appendTouchUser(spannableStringBuilder, userId, touchUserDetailListBean.getTouchUserNickName());
        }
        spannableStringBuilder.append(ResourceUtils.toStringSafe(flowDesc));
        tvBrandDesc.setText(spannableStringBuilder);
        tvBrandDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // With shrinking disabled, the click handler below can only expand the text; once expanded
        // it stays expanded.
        tvBrandDesc.setShrinkEnabled(false);
        tvBrandDesc.setOnClickListener(v -> {
            // Expand state 0 is the collapsed state this check waits for, and text too short to
            // need expanding is left alone.
            if (tvBrandDesc.isExpandable() && tvBrandDesc.getExpandState() == 0) {
                tvBrandDesc.expand();
            }
        });
    }

    /**
     * 添加达人文字显示
     */
    private SpannableStringBuilder appendTouchUser(final SpannableStringBuilder spannableStringBuilder, final long userId,
                                                   String touchUserNickName) {
        //达人昵称
        if (!StringUtils.isEmpty(touchUserNickName)) {
            // Called on an empty builder, so the result is "@nickname: " followed by the
            // description. An empty nickname appends nothing and userId goes unused.
            spannableStringBuilder.append("@").append(ResourceUtils.toStringSafe(touchUserNickName));
            // The span runs from 0 to the builder's current length, which at this point is exactly
            // "@nickname". For a nickname "Ann", that is positions 0 to 4.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the ": " and description appended afterwards out of
            // the clickable area.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UserProfileActivity.startWithUserId(widget.getContext(), userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                    // The nickname is drawn in the link color without the default underline.
                    ds.setUnderlineText(false);
                }
            }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(": ");
        }
        return spannableStringBuilder;
    }

    final void loadData() {
        // The result is not returned here; it reaches the observer registered in initViewModel.
        viewModel.loadDetail(brandName);
    }

    /**
     * expanded 为 false 时展开AppBarLayout
     */
    private void setAppBarExpanded(final boolean expanded) {
        if (!expanded) {
            appBarLayout.setExpanded(true);
        }
    }

}
