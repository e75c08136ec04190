/*
 * Shows a brand search screen and returns the brand the user picks to the calling activity as a
 * result. initViews binds the views, sets up the pull list with an empty adapter, builds the
 * presenter around that adapter, and then installs the listeners. The presenter keeps the keyword
 * and brand-type filter, fills the adapter, and reports through a callback whether any data
 * arrived. Typing restarts the search at page 1, and load-more asks for the following pages. Both
 * tapping a row and pressing the add button end in returnSelectedBrand, which records the brand
 * and finishes with RESULT_OK.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.search.adapter.SearchBrandAdapter;
import com.lorrofen.flow.search.mvp.model.SearchBrandModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;
import com.lorrofen.flow.tool.publish.BrandSearchPresenter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;

public class AddBrandSearchFragment extends AsyncLoadFragment {

    @Bind(R.id.edit_search)
    DrawableClickEditText editSearch;
    @Bind(R.id.recyclerView_search_brand)
    PullRecyclerView recyclerViewSearchBrand;
    @Bind(com.baidu.flow.share.R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.view_brand_select)
    View viewSelectBrand;
    @Bind(R.id.view_brand_list)
    View viewBrands;
    @Bind(R.id.view_brand_normal)
    View viewBrandNormal;
    @Bind(R.id.view_brand_vip)
    View viewBrandVip;
    @Bind(R.id.img_normal_select)
    View viewSelectNormal;
    @Bind(R.id.img_vip_select)
    View viewSelectVip;
    @Bind(R.id.img_back)
    View viewBack;
    @Bind(R.id.tv_add_brand)
    TextView tvAdd;

    /**
     * Receives the adapter at construction and writes search results into it, so it must be
     * created after the adapter.
     */
    BrandSearchPresenter brandLoader;
    SearchBrandAdapter adapter;
    /**
     * Last page requested. Each text change resets it to 1, and load-more increments it before
     * asking, so the first load-more requests page 2, then 3.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_add_brand;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Must run before any bound field below is touched, since those fields are null until
        // bound.
        ButterKnife.bind(this, view);

        recyclerViewSearchBrand.setCanRefresh(false);
        recyclerViewSearchBrand.setCanLoadMore(true);
        // Turns off change animations, because the list is cleared and refilled on every
        // keystroke.
        recyclerViewSearchBrand.getRecyclerView().setItemAnimator(null);
        recyclerViewSearchBrand.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SearchBrandAdapter();
        // Starts the adapter from an empty list, which the text watcher later clears in place
        // before each new search.
        adapter.setData(new ArrayList<>());
        recyclerViewSearchBrand.setAdapter(adapter);

        brandLoader = new BrandSearchPresenter(adapter);
        setupListeners();

    }

    private void setupListeners() {
        // Initial state shows the type selection panel with the normal type checked, until the
        // search box gains focus.
        viewSelectBrand.setVisibility(View.VISIBLE);
        viewSelectNormal.setVisibility(View.VISIBLE);
        viewBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getActivity(), editSearch);
            ActivityLauncher.finishActivity(getActivity());
        });
        // Picks the first normal brand in the current results.
        tvAdd.setOnClickListener(v -> {
            // The data must be non-empty, and any normal item whose brand info is null is skipped.
            // If no normal item with brand info exists, the click does nothing.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (SearchBrandModel model : adapter.getData()) {
                    if (model.getBrandResultType() == SearchBrandModel.BrandResultType.NORMAL) {
                        SearchBrandNormalModel normalModel = (SearchBrandNormalModel) model;
                        if (normalModel.getBrandInfoData() != null) {
                            returnSelectedBrand(normalModel.getBrandInfoData());
                            return;
                        }
                    }
                }
            }
        });
        // Has to come after setOnClickListener, which makes the view clickable. The text watcher
        // re-enables the button only while the search text is non-empty.
        tvAdd.setClickable(false);
        adapter.setItemListener(data -> returnSelectedBrand(data));

        editSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Clears the presenter keyword first. setText("") then fires onTextChanged, which
                // sets the keyword again and starts a fresh page-1 search.
                brandLoader.setSearchKeyword("");
                editSearch.setText("");
            }
        });

        editSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus swaps the type selection panel for the result list, and losing focus swaps
            // them back.
            viewSelectBrand.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            viewBrands.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            // Loads unfiltered page 1 only when the box gains focus while empty. The callback
            // shows the list only if data came back.
            if (hasFocus && StringUtils.isEmpty(editSearch.getText())) {
                brandLoader.searchBrand(1, hasData -> {
                    recyclerViewSearchBrand.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    progressBar.setVisibility(View.GONE);
                });
            }
        });

        editSearch.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With empty text the add button turns grey and unclickable and the clear icon is
                // removed. Any text makes the button orange and clickable and shows the icon.
                tvAdd.setTextColor(TextUtils.isEmpty(s) ? ResourceUtils.getColor(
                        R.color.light_grey) : ResourceUtils.getColor(R.color.dusty_orange));
                tvAdd.setClickable(!TextUtils.isEmpty(s));
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                editSearch.setCompoundDrawables(null, null, TextUtils.isEmpty(s) ? null : drawable, null);

                String keyword = editSearch.getText().toString();
                brandLoader.setSearchKeyword(keyword);
                // Old results are dropped and the progress bar is shown before each keystroke's
                // new page-1 request, so items from the previous keyword never remain.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.VISIBLE);
                page = 1;
                brandLoader.searchBrand(1, hasData -> {
                    recyclerViewSearchBrand.setVisibility(hasData ? View.VISIBLE : View.GONE);
                    progressBar.setVisibility(View.GONE);
                });
            }
        });

        recyclerViewSearchBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling of the list hides the soft keyboard. Reaching idle does
                // nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(getActivity(), recyclerView);
                }
            }
        });

        recyclerViewSearchBrand.setLoadMoreListener(() -> {
            page++;
            // The hasData flag is ignored here, and the list is always told to refresh after the
            // page loads.
            brandLoader.searchBrand(page, hasData -> recyclerViewSearchBrand.refreshData(true));
        });

        viewBrandNormal.setOnClickListener(v -> {
            viewSelectNormal.setVisibility(View.VISIBLE);
            viewSelectVip.setVisibility(View.GONE);
            // Normal sets type 0 and VIP sets type 1. Only the check marks and the presenter
            // filter change, and no search is started here.
            brandLoader.setBrandType2(0);
        });
        // The VIP option is visible only when ProfileHelper reports VIP or the feature enabled, so
        // type 1 can be chosen only then.
        viewBrandVip.setVisibility(ProfileHelper.isVipOrFuncEnabled() ? View.VISIBLE : View.GONE);
        viewBrandVip.setOnClickListener(v -> {
            viewSelectNormal.setVisibility(View.GONE);
            viewSelectVip.setVisibility(View.VISIBLE);
            brandLoader.setBrandType2(1);
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_SELECT_VIP_TAG);
        });
    }

    @Override
    protected void loadData() {
        // Skipped when the fragment is detached. The empty callback leaves the list and progress
        // bar visibility unchanged on this first load.
        if (getActivity() == null) return;
        brandLoader.searchBrand(1, hasData -> {
        });
    }

    private void returnSelectedBrand(ItemBrandInfoData brandInfoData) {
        // Without an activity there is no one to return a result to, so the selection is dropped.
        if (getActivity() == null) return;
        KeyboardUtils.hideSoftInput(getActivity(), editSearch);
        Intent intent = new Intent();
        // The caller reads the chosen brand under this extra key. The brand is also saved through
        // the search data provider before the activity finishes.
        intent.putExtra("key_intent_selected_brand", brandInfoData);
        FlowApplication.getSharedPreferenceProvider().getSearchAboutDataProvider().addItemSendBrandData(
                brandInfoData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
