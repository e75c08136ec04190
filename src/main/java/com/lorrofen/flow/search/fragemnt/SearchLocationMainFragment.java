/*
 * Runs paged keyword searches for places through a LocationSearcher and shows the results in a
 * list, with an empty tip and a progress bar. startSearch resets the page and sends the first
 * request. Reaching the end of the list fires the adapter's load-more listener, which advances
 * pageIndex and requests the next page for the same keyword. Each callback is checked against the
 * current keyword and page before onSearchResult replaces or appends rows. Tapping a row either
 * returns the place to the calling activity or opens a detail screen, depending on the flag given
 * to newInstance.
 */
package com.lorrofen.flow.search.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.flow.share.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonConverter;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.search.adapter.SearchLocationMainAdapter;
import com.lorrofen.flow.search.presenter.LocationSearcher;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.List;

public class SearchLocationMainFragment extends AsyncLoadFragment {

    @Bind(com.lorrofen.flow.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(com.lorrofen.flow.R.id.text_search_nearby_location)
    TextView textSearchNearbyLocation;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(com.lorrofen.flow.R.id.text_empty_tip)
    TextView textEmptyTip;
    private double latitude;
    private double longitude;
    /**
     * Read from the arguments in initItemClickListener. True makes a tapped row go back as an
     * activity result instead of opening the detail screen.
     */
    private boolean fromAddRoamLocation;

    private LocationSearcher searchRequester;

    private SearchLocationMainAdapter adapter;
    /**
     * Argument key written by newInstance and read once in initItemClickListener.
     */
    public static final String KEY_FROM_ADD_ROAM_LOCATION = "key_from_add_roam_location";
    /**
     * 当前关键字搜索的分页
     */
    int pageIndex = 0;

    /**
     * 最后一次搜索的关键字
     */
    String searchKeyword;

    /**
     * Cached in onAttach and passed as the owner when the empty-tip click hides the keyboard.
     */
    FragmentActivity activity;

    /**
     * The flag travels in the arguments Bundle, so the system can restore it when it recreates the
     * fragment.
     */
    public static BaseFragment newInstance(boolean fromAddRoamLocation) {
        final Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_ADD_ROAM_LOCATION, fromAddRoamLocation);
        SearchLocationMainFragment fragment = new SearchLocationMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected int getLayoutId() {
        return com.lorrofen.flow.R.layout.fragment_search_location;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding must come first, because the adapter setup and the listeners below dereference
        // the bound views.
        ButterKnife.bind(this, view);

        searchRequester = LocationSearcher.create();

        initAdapter();
        initItemClickListener();

        // Tapping the empty tip only dismisses the soft keyboard.
        textEmptyTip.setOnClickListener(v -> KeyboardUtils.hideSoftInput(activity, textEmptyTip));
    }

    private void initAdapter() {
        adapter = new SearchLocationMainAdapter();
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());

        // Load-more sends a request only when a keyword is set, so after clearSearch reaching the
        // end does nothing. Example: with keyword "park" on page 0, reaching the end sets
        // pageIndex to 1 and requests page 1.
        adapter.setOnLoadMoreListener(() -> {
            if (!ObjectUtils.isEmpty(searchKeyword)) {
                pageIndex++;
                requestSearch(searchKeyword);
            }
        }, recyclerView);
    }

    private void initItemClickListener() {
        // Without arguments the flag keeps its default of false.
        if (getArguments() != null) {
            fromAddRoamLocation = getArguments().getBoolean(KEY_FROM_ADD_ROAM_LOCATION);
        }

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row container react; taps on other child views are ignored.
                if (view.getId() == com.lorrofen.flow.R.id.layout_search_location) {
                    ItemAddressInfoData addressData = (ItemAddressInfoData) adapter.getItem(position);
                    if (addressData != null) {
                        // When a location is being picked for another screen, the row goes back as
                        // JSON under "key_select_item_address_data" with RESULT_OK, and the host
                        // activity closes.
                        if (fromAddRoamLocation && getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("key_select_item_address_data", JsonConverter.getInstance().toJson(addressData));
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean placeInfoBean = new LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean();
                            // Coordinates stay 0,0 unless the item's location list holds exactly
                            // two values, which are copied in list order. A list of one or three
                            // values yields [0.0, 0.0].
                            double[] latLng = new double[2];
                            List<Double> llist = addressData.getLocation();
                            if (ObjectUtils.isNotEmpty(llist) && llist.size() == 2) {
                                latLng[0] = llist.get(0);
                                latLng[1] = llist.get(1);
                            }
                            placeInfoBean.setLocation(latLng);
                            placeInfoBean.setAddress(addressData.getAddress());
                            placeInfoBean.setId(addressData.getId());
                            placeInfoBean.setCityname(addressData.getCityname());
                            placeInfoBean.setName(addressData.getName());
                            placeInfoBean.setSdk(addressData.getSdk());
                            LocationDetailActivity.startLocationDetailWithBean(addressData.getId(), addressData.getName(), placeInfoBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loading is driven by startSearch, not by this hook.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 开始搜索
     *
     * @param keyword
     */
    public void startSearch(String keyword) {
        // The keyword is stored before the detach check, so later load-more calls and callbacks
        // compare against it even when this call returns early.
        searchKeyword = keyword;

        Log.d("SearchLocationFragment", "startSearchAction: detached=" + isDetached());
        if (isDetached()) {
            return;
        }

        // A new search starts at page 0. Any pending result for a later page then fails the page
        // check in requestSearch.
        pageIndex = 0;
        // progressBar is null before binding and after unbind, hence the check.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        requestSearch(keyword);
    }

    /**
     * 搜索请求
     *
     * @param keyword
     */
    void requestSearch(String keyword) {
        // The callback captures this call's keyword and page. A result is only handled if both
        // still match the current search, so a page still in flight when a new search starts is dropped.
        final int page = pageIndex;
        searchRequester.searchLocation(pageIndex, keyword, latitude, longitude, list -> {
            // Example: a page-1 result for "park" that arrives after startSearch("lake") reset
            // pageIndex to 0 fails both tests and is discarded.
            if (page == pageIndex && TextUtils.equals(keyword, searchKeyword)) {
                onSearchResult(keyword, list);
            }
        });
    }

    /**
     * A search for an empty or null keyword still hides the spinner but leaves the list untouched.
     */
    void onSearchResult(String keyword, List list) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (ObjectUtils.isEmpty(searchKeyword)) {
            return;
        }
        // 第一页替换数据，后续页追加
        if (pageIndex == 0) {
            // Page 0 replaces the whole list and scrolls to the top, even when the new list is
            // empty, in which case the empty tip is shown.
            adapter.replaceLocations(list, keyword);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            // An empty later page ends paging through loadMoreEnd. The empty state is not
            // rechecked, since the earlier rows remain.
            if (ObjectUtils.isEmpty(list)) {
                adapter.loadMoreEnd();
                return;
            }
            int oldSize = adapter.getData().size();
            adapter.appendLocations(list, keyword);
            // The notified range covers only the appended rows. For example, 20 rows plus 20 new
            // ones notify positions 20 to 39.
            adapter.notifyItemRangeChanged(oldSize, adapter.getData().size() - oldSize);
            adapter.loadMoreComplete();
        }
        updateEmptyState(adapter.getData());
    }

    /**
     * Exactly one of the tip and the list is visible; an empty or null adapter list shows the tip.
     */
    private void updateEmptyState(List data) {
        boolean empty = CollectionUtils.isEmpty(data);
        textEmptyTip.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void clearSearch(CharSequence s) {
        Log.d("SearchLocationFragment", "clearLastData: ");

        // Only an empty or null text clears anything. Non-empty text returns at once and leaves
        // the results to the next startSearch.
        if (s != null && !ObjectUtils.isEmpty(s.toString())) {
            return;
        }

        // Setting the keyword to empty makes any callback still in flight fail the keyword check
        // in requestSearch, and it also stops load-more from sending requests.
        pageIndex = 0;
        if (s != null) {
            searchKeyword = s.toString();
        } else {
            searchKeyword = "";
        }

        List data = adapter.getData();
        // The adapter's own list is cleared in place, so no new list has to be set on the adapter.
        CollectionUtils.nullToEmpty(data).clear();
        adapter.notifyDataSetChanged();

        updateEmptyState(adapter.getData());

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
