/*
 * Shows a user's collections as a horizontal row of category tabs above a container that holds one
 * child list fragment per tab. Tab data comes either from a JSON string passed through newInstance
 * or, when there are no arguments, from a network request; setupTabs then builds the tab models
 * and fragments that the tab click handler and showTabFragment use. Each child fragment reports
 * its total back through a count callback, which rewrites the number on its tab. A SelectionState
 * event re-fetches the tab data to refresh the favorites count and the total sent to
 * countListener, and the manage text toggles manage mode on the favorites list.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.fragment.AddressCollectListFragment;
import com.lorrofen.flow.collect.fragment.AlbumCollectListFragment;
import com.lorrofen.flow.collect.fragment.BrandCollectListFragment;
import com.lorrofen.flow.collect.fragment.FavoritesCollectListFragment;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.collect.response.CollectTabDataResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

public class UserCollectionFragment extends AsyncLoadFragment {

    /**
     * Receives the overall collection total from each tab-data response, but only when that total
     * is above zero; while null, nobody is told.
     */
    private Callback2<Integer> countListener;

    public void setCountListener(Callback2<Integer> listener) {
        this.countListener = listener;
    }

    @Bind(R.id.recyclerView_tab)
    RecyclerView recyclerViewTab;

    @Bind(R.id.layout_fragment_container)
    FrameLayout fragmentContainer;

    @Bind(R.id.text_manage)
    TextView textManage;
    /**
     * Each tap on the manage text flips this and also calls toggleManageMode once on
     * favoritesFragment; its value picks the text's label.
     */
    boolean manageMode = false;
    /**
     * True once the favorites count has been seen above one; the code shows the manage text only
     * when this is true and the first tab is selected.
     */
    boolean manageVisible = false;

    /**
     * One entry per visible tab, in display order. The same TabModel objects are handed to the
     * adapter, so the count updaters edit them in place and then notify the changed row.
     */
    List<TabModel> tabModels;

    /**
     * The most recently created favorites fragment, or null if no favorites tab was built; the
     * manage button forwards its toggles here.
     */
    FavoritesCollectListFragment favoritesFragment;

    /**
     * Index of the tab last tapped; it starts at 0 because setupTabs shows the first tab.
     * updateFavoritesCount reads it so a rising favorites count does not bring up the manage text
     * while another tab is on screen.
     */
    int selectedTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_collect;
    }

    @Override
    protected void initViews(View contentView, Bundle parent) {
        // Views must be bound first, because initTabs (through setupTabs) and initListeners both
        // touch recyclerViewTab and textManage.
        ButterKnife.bind(this, contentView);
        initTabs();
        initListeners();
    }

    private void initTabs() {
        // Arguments are set by newInstance, which carries the tab response as JSON; without them
        // the tabs are fetched from the network and appear only after the request succeeds.
        if (getArguments() != null) {
            CollectTabDataResponse collectTabDataResponse = JsonUtils.getPlainGson().fromJson(
                    getArguments().getString("key_collect_tab_response"), CollectTabDataResponse.class);
            setupTabs(collectTabDataResponse);
        } else {
            loadTabData();
        }
    }

    /**
     * Builds tabModels and tabFragments as parallel lists, so index i of one matches index i of
     * the other. showTabFragment and the tab click handler depend on this. If the category list is
     * null or empty, the lists stay empty and no tab or fragment is shown.
     */
    private void setupTabs(CollectTabDataResponse collectTabDataResponse) {
        TabAdapter tabAdapter = new TabAdapter();

        List<CollectTabDataResponse.CategoryData> categoryDataList = collectTabDataResponse.getData().getCollectCategoryList();
        tabModels = new ArrayList<>();
        tabFragments = new ArrayList<>();
        addedFragments = new ArrayList<>();
        if (categoryDataList == null || categoryDataList.isEmpty()) {
            return;
        }

        // the first tab is always shown, the others only when they have items
        for (int i = 0; i < categoryDataList.size(); i++) {
            // Example: categories favorites (count 0), brand (3), place (0), album (2) give three
            // tabs, favorites selected, then brand, then album, with fragments at indexes 0, 1 and
            // 2; place is dropped because its count is 0.
            if (i == 0) {
                tabModels.add(new TabModel(categoryDataList.get(i), true));
                // The first category gets an entry even when its count is zero, so index 0 always
                // exists for showTabFragment(0).
                BaseFragment fragment = createTabFragment(categoryDataList.get(i).getCategory());
                tabFragments.add(fragment);
            } else {
                if (categoryDataList.get(i).getCategoryNumber() > 0) {
                    tabModels.add(new TabModel(categoryDataList.get(i), false));
                    BaseFragment fragment = createTabFragment(categoryDataList.get(i).getCategory());
                    tabFragments.add(fragment);
                }
            }
        }

        // Reached only with at least one tab; with an empty category list the early return above
        // means the adapter is never attached.
        recyclerViewTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTab.setAdapter(tabAdapter);
        tabAdapter.setNewData(tabModels);

        showTabFragment(0);
    }

    /**
     * Maps a category id to a new list fragment and wires its total-count listener to the matching
     * update method; returns null when the id matches none of the four types. A favorites fragment
     * is also kept in favoritesFragment for the manage button.
     */
    private BaseFragment createTabFragment(int category) {
        BaseFragment fragment = null;
        if (category == CollectCategoryType.COLLECT_FAVORITES.getId()) {
            favoritesFragment = new FavoritesCollectListFragment();
            favoritesFragment.setTotalCountCallback(this::updateFavoritesCount);
            fragment = favoritesFragment;
        } else if (category == CollectCategoryType.COLLECT_BRAND.getId()) {
            BrandCollectListFragment brandCollectListFragment = new BrandCollectListFragment();
            fragment = brandCollectListFragment;
            brandCollectListFragment.setTotalListener(this::updateBrandCount);
        } else if (category == CollectCategoryType.COLLECT_PLACE.getId()) {
            AddressCollectListFragment addressCollectListFragment = new AddressCollectListFragment();
            fragment = addressCollectListFragment;
            addressCollectListFragment.setTotalListener(this::updatePlaceCount);
        } else if (category == CollectCategoryType.COLLECT_ALBUM.getId()) {
            AlbumCollectListFragment albumCollectListFragment = new AlbumCollectListFragment();
            fragment = albumCollectListFragment;
            albumCollectListFragment.setTotalListener(this::updateAlbumCount);
        }
        return fragment;
    }

    /**
     * Called by the favorites fragment with its total. It stores the count on every tab whose
     * category is favorites and recomputes whether managing is offered. Example: a count of 3 with
     * the first tab selected sets manageVisible and shows the text, while a count of 1 hides it
     * whatever tab is selected.
     */
    private void updateFavoritesCount(Integer count) {
        for (int i = 0; i < tabModels.size(); i++) {
            if (CollectCategoryType.COLLECT_FAVORITES.getId() == tabModels.get(i).getCategoryData().getCategory()) {
                tabModels.get(i).getCategoryData().setCategoryNumber(count);
                recyclerViewTab.getAdapter().notifyItemChanged(i);
                // managing is only offered when there is more than one favorite
                if (count <= 1) {
                    manageVisible = false;
                    textManage.setVisibility(View.GONE);
                } else {
                    manageVisible = true;
                    if (selectedTabIndex == 0) {
                        textManage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The brand, place and album updaters follow one scheme: find each tab with that category,
     * store the new count and redraw only that row; with no matching tab nothing happens.
     */
    private void updateBrandCount(Integer count) {
        for (int i = 0; i < tabModels.size(); i++) {
            if (CollectCategoryType.COLLECT_BRAND.getId() == tabModels.get(i).getCategoryData().getCategory()) {
                tabModels.get(i).getCategoryData().setCategoryNumber(count);
                recyclerViewTab.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private void updatePlaceCount(Integer count) {
        for (int i = 0; i < tabModels.size(); i++) {
            if (CollectCategoryType.COLLECT_PLACE.getId() == tabModels.get(i).getCategoryData().getCategory()) {
                tabModels.get(i).getCategoryData().setCategoryNumber(count);
                recyclerViewTab.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private void updateAlbumCount(Integer count) {
        for (int i = 0; i < tabModels.size(); i++) {
            if (CollectCategoryType.COLLECT_ALBUM.getId() == tabModels.get(i).getCategoryData().getCategory()) {
                tabModels.get(i).getCategoryData().setCategoryNumber(count);
                recyclerViewTab.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private void initListeners() {
        // Child clicks are reported only for views registered with addOnClickListener in
        // TabAdapter.bindTab, so only a tab's title switches tabs.
        recyclerViewTab.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (adapter instanceof TabAdapter) {
                    ((TabAdapter) adapter).selectTab(position);
                }
                showTabFragment(position);

                selectedTabIndex = position;

                // The manage text belongs to the first tab only; switching away hides it, and
                // coming back shows it again if the favorites count still allows.
                textManage.setVisibility((position == 0 && manageVisible) ? View.VISIBLE : View.GONE);
            }
        });


        textManage.setOnClickListener(this::onManageClick);
    }

    /**
     * The label follows manageMode here, while the favorites list keeps its own mode and is only
     * told to toggle; with no favorites fragment just the label changes.
     */
    private void onManageClick(View view) {
        manageMode = !manageMode;
        if (manageMode) {
            textManage.setText(ResourceUtils.getString(R.string.text_cancel));
        } else {
            textManage.setText(ResourceUtils.getString(R.string.text_manage));
        }
        if (favoritesFragment != null) {
            favoritesFragment.toggleManageMode();
        }
    }

    private List<BaseFragment> tabFragments;
    /**
     * Fragments already added to the child fragment manager. A fragment joins on its first showing
     * and is never removed, so refreshAll reaches only tabs that have been opened.
     */
    private List<BaseFragment> addedFragments;
    /**
     * The fragment now visible; showTabFragment compares against it so tapping the selected tab
     * again does nothing.
     */
    private BaseFragment currentFragment;

    /**
     * Switches the container to the fragment at index. The first showing adds it; later showings
     * only change visibility, so a hidden child keeps its view and loaded list.
     */
    private void showTabFragment(int index) {
        BaseFragment fragment = tabFragments.get(index);
        if (fragment != currentFragment) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            if (!addedFragments.contains(fragment)) {
                addedFragments.add(fragment);
                fragmentTransaction.add(R.id.layout_fragment_container, fragment);
            }

            // Every tab fragment is hidden before the chosen one is shown in the same transaction,
            // so only the chosen one ends up visible.
            for (BaseFragment fragment1 : tabFragments) {
                fragmentTransaction.hide(fragment1);
            }
            currentFragment = fragment;

            fragmentTransaction.show(fragment);
            // commitAllowingStateLoss lets a switch run after the state has been saved without
            // throwing, at the cost that such a switch may be lost if the fragment is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onLazyInit() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber that is already registered registers again, so the
        // check keeps onCreate from failing in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread for each posted SelectionState; it only starts a request, and the
     * tabs change when the response arrives.
     */
    public void onEventMainThread(SelectionState state) {
        refreshCounts();
    }

    /**
     * Re-fetches the tab data without rebuilding the tabs: it reports the total to countListener
     * and copies the favorites count into the model at index 0, the tab built from the first
     * category. Here the manage text can only be hidden, when the favorites count is at most one;
     * showing it again is left to updateFavoritesCount, the only place that sets manageVisible to
     * true.
     */
    private void refreshCounts() {
        FlowApplication.getHttpManager().getFeedService().getCollectTabData(
                new CommonPostBody<>(new SimpleRequest()))
                .enqueue(new RepeatLoginResponseListener<CollectTabDataResponse>() {

            @Override
            public void success(CollectTabDataResponse response) {
                // report the total count
                if (response != null && response.getData() != null && response.getData().getNum() > 0) {
                    if (countListener != null) {
                        countListener.call(response.getData().getNum());
                    }
                }

                if (response != null && response.getData() != null && response.getData().getCollectCategoryList() != null) {
                    for (int i = 0; i < response.getData().getCollectCategoryList().size(); i++) {
                        if (response.getData().getCollectCategoryList().get(i).getCategory() == CollectCategoryType.COLLECT_FAVORITES.getId()) {

                            // 设置管理是否展示
                            if (response.getData().getCollectCategoryList().get(i).getCategoryNumber() <= 1) {
                                manageVisible = false;
                                textManage.setVisibility(View.GONE);
                            }

                            // 收藏数量变更
                            if (tabModels != null && !tabModels.isEmpty()) {
                                tabModels.get(0).getCategoryData().setCategoryNumber(response
                                        .getData().getCollectCategoryList().get(i).getCategoryNumber());
                                recyclerViewTab.getAdapter().notifyItemChanged(0);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks every added child fragment to reload, dispatching by type because each has its own load
     * method; tabs never opened are skipped. addedFragments is created in setupTabs, so this must
     * not run before the tabs have been set up.
     */
    public void refreshAll() {
        for (int i = 0; i < addedFragments.size(); i++) {
            if (addedFragments.get(i) instanceof FavoritesCollectListFragment) {
                FavoritesCollectListFragment fragment = (FavoritesCollectListFragment) addedFragments.get(i);
                fragment.loadFavoritesList();
            }

            if (addedFragments.get(i) instanceof BrandCollectListFragment) {
                BrandCollectListFragment fragment = (BrandCollectListFragment) addedFragments.get(i);
                fragment.loadData();
            }

            if (addedFragments.get(i) instanceof AddressCollectListFragment) {
                AddressCollectListFragment fragment = (AddressCollectListFragment) addedFragments.get(i);
                fragment.loadData();
            }

            if (addedFragments.get(i) instanceof AlbumCollectListFragment) {
                AlbumCollectListFragment fragment = (AlbumCollectListFragment) addedFragments.get(i);
                fragment.loadData();
            }
        }
    }

    /**
     * Used when no tab JSON was passed in: requests the tab data, reports the total, then builds
     * the tabs from the response.
     */
    private void loadTabData() {
        FlowApplication.getHttpManager().getFeedService().getCollectTabData(
                new CommonPostBody<>(new SimpleRequest()))
                .enqueue(new RepeatLoginResponseListener<CollectTabDataResponse>() {

            @Override
            public void success(CollectTabDataResponse response) {
                // report the total count
                if (response != null && response.getData() != null && response.getData().getNum() > 0) {
                    if (countListener != null) {
                        countListener.call(response.getData().getNum());
                    }
                }

                // Tabs are built only when the response and its data are present.
                if (response != null && response.getData() != null) {
                    setupTabs(response);
                }
            }
        });
    }

    /**
     * Lombok supplies the two-argument constructor used in setupTabs plus getters and setters,
     * including setSelected, which selectTab calls.
     */
    @AllArgsConstructor
    @Data
    private static class TabModel {
        private CollectTabDataResponse.CategoryData categoryData;
        private boolean selected;
    }

    /**
     * Creates the fragment with a tab response already in JSON form, so initTabs parses it instead
     * of making a request; the key must match the one initTabs reads.
     */
    public static UserCollectionFragment newInstance(String collectTabDataResponse) {
        UserCollectionFragment userCollectionFragment = new UserCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_collect_tab_response", collectTabDataResponse);
        userCollectionFragment.setArguments(bundle);
        return userCollectionFragment;
    }

    /**
     * Renders one TabModel per row of the tab strip, with the selection held in each model's
     * selected flag.
     */
    private static class TabAdapter extends BaseQuickAdapter<TabModel, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.item_user_collect_tab);
        }

        @Override
        protected void convert(BaseViewHolder helper, TabModel item) {
            bindTab(helper, item);
        }

        protected void bindTab(BaseViewHolder helper, TabModel userCollect) {
            // Registers the title for child clicks, the only view the fragment's
            // OnItemChildClickListener reacts to.
            helper.addOnClickListener(R.id.text_tab_title);

            LinearLayout layoutRootView = helper.getView(R.id.layout_root_view);

            TextView textTabTitle = helper.getView(R.id.text_tab_title);
            TextView textTotalCount = helper.getView(R.id.text_tab_total_count);
            View viewDot = helper.getView(R.id.view_dot);

            textTabTitle.setText(getCategoryTitle(userCollect.getCategoryData().getCategory()));
            textTotalCount.setText(userCollect.getCategoryData().getCategoryNumber() + "");

            // A zero count hides both the dot and the number, leaving only the title.
            if (userCollect.getCategoryData().getCategoryNumber() == 0) {
                viewDot.setVisibility(View.GONE);
                textTotalCount.setVisibility(View.GONE);
            } else {
                viewDot.setVisibility(View.VISIBLE);
                textTotalCount.setVisibility(View.VISIBLE);
            }

            if (userCollect.selected) {
                layoutRootView.setBackgroundResource(R.drawable.shape_user_collect_tab);
                textTabTitle.setTextColor(ResourceUtils.getColor(R.color.dark));
                textTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                viewDot.setBackgroundResource(R.drawable.shape_dot_black);
                textTotalCount.setTextColor(ResourceUtils.getColor(R.color.dark));
                textTotalCount.setTypeface(Typeface.DEFAULT_BOLD);
                // The selected tab adds 8dp of side padding and uses 3dp margins, so apart from
                // the first tab its content starts 3 + 8 = 11dp into its slot, the same as an
                // unselected tab with an 11dp margin and no padding.
                layoutRootView.setPadding(
                        ViewUtils.dpToPxFromApp(8),
                        0,
                        ViewUtils.dpToPxFromApp(8),
                        0);

                // The cast needs the row's root to sit inside a FrameLayout in
                // item_user_collect_tab; the margins are changed on these params in place.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
                // The first tab keeps a 16dp left margin whether selected or not.
                if (helper.getAdapterPosition() == 0) {
                    layoutParams.leftMargin = ViewUtils.dpToPxFromApp(16);
                } else {
                    layoutParams.leftMargin = ViewUtils.dpToPxFromApp(3);
                }
                layoutParams.rightMargin = ViewUtils.dpToPxFromApp(3);
            } else {
                layoutRootView.setBackgroundResource(R.color.transparent);
                textTabTitle.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                textTabTitle.setTypeface(Typeface.DEFAULT);
                viewDot.setBackgroundResource(R.drawable.shape_dot_cool_grey);
                textTotalCount.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                textTotalCount.setTypeface(Typeface.DEFAULT);
                layoutRootView.setPadding(0, 0, 0, 0);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
                if (helper.getAdapterPosition() == 0) {
                    layoutParams.leftMargin = ViewUtils.dpToPxFromApp(16);
                } else {
                    layoutParams.leftMargin = ViewUtils.dpToPxFromApp(11);
                }
                layoutParams.rightMargin = ViewUtils.dpToPxFromApp(11);
            }
        }

        /**
         * Clears every flag, marks index and redraws all rows, since both the old and the new
         * selection change look; index must lie within the data.
         */
        public void selectTab(int index) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelected(false);
            }

            getData().get(index).setSelected(true);
            notifyDataSetChanged();
        }

        /**
         * Returns the name of the matching collect type, or an empty string for an unknown
         * category, which leaves the title blank.
         */
        private String getCategoryTitle(int category) {
            if (category == CollectCategoryType.COLLECT_FAVORITES.getId()) {
                return CollectCategoryType.COLLECT_FAVORITES.getName();
            }
            if (category == CollectCategoryType.COLLECT_BRAND.getId()) {
                return CollectCategoryType.COLLECT_BRAND.getName();
            }
            if (category == CollectCategoryType.COLLECT_PLACE.getId()) {
                return CollectCategoryType.COLLECT_PLACE.getName();
            }
            if (category == CollectCategoryType.COLLECT_ALBUM.getId()) {
                return CollectCategoryType.COLLECT_ALBUM.getName();
            }
            return "";
        }
    }
}
