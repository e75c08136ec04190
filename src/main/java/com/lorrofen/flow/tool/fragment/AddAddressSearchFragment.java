/*
 * Address search screen: text typed in the search field drives paged searches through
 * AddressSearchPresenter, results fill a load-more list, and tapping a row returns that address to
 * the calling activity. initView binds the views, creates the adapter and the presenter that wraps
 * it, and then attaches the listeners. loadData reads a cached location from the launching intent
 * and runs the first search. The text watcher, the load-more listener and loadData all share
 * pageIndex and cachedLocation.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.tool.mvp.model.preview.ItemAddressDataModel;
import com.lorrofen.flow.tool.mvp.view.preview.ItemAddressDetailView;
import com.lorrofen.flow.tool.publish.AddressSearchPresenter;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * 选择地址页
 */

public class AddAddressSearchFragment extends AsyncLoadFragment {
    @Bind(R.id.edit_search)
    DrawableClickEditText editSearch;
    @Bind(R.id.text_cancel)
    TextView textCancel;
    @Bind(R.id.recyclerView_search_location)
    PullRecyclerView recyclerViewSearchLocation;
    @Bind(R.id.text_not_result)
    TextView textNoResult;
    @Bind(com.baidu.flow.share.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * The page most recently requested for the current keyword, where 0 is the first page.
     */
    int pageIndex = 0;

    SearchLocationAdapter searchAdapter;

    /**
     * Parsed from JSON in loadData and passed to every search; it is null until loadData runs.
     */
    GeoLocation cachedLocation;

    AddressSearchPresenter searchLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_address_with_fedd;
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {
        // Must run first, because every following line uses the bound views.
        ButterKnife.bind(this, viewRoot);
        // Pull-to-refresh is off and load-more is on, so the list only grows downward through the
        // load-more listener.
        recyclerViewSearchLocation.setCanRefresh(false);
        recyclerViewSearchLocation.setCanLoadMore(true);
        recyclerViewSearchLocation.getRecyclerView().setItemAnimator(null);
        recyclerViewSearchLocation.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new SearchLocationAdapter();
        // Starts with an empty list so the text watcher can clear getData() before any result has
        // arrived.
        searchAdapter.setData(new ArrayList<>());
        recyclerViewSearchLocation.setAdapter(searchAdapter);

        // The presenter is built over the same adapter the list displays. bindListeners runs only
        // after both exist, because its listeners use them.
        searchLoader = new AddressSearchPresenter(searchAdapter);
        bindListeners();
    }

    private void bindListeners() {
        textCancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), editSearch);
            ActivityLauncher.finishActivity(getActivity());
        });

        // Return the chosen address to the calling activity
        searchAdapter.setItemListener(data -> {
            // The fragment can be detached while a row is still clickable; when it is,
            // getActivity() is null and the tap does nothing.
            if (getActivity() != null) {
                KeyboardUtils.hideKeyboard(getActivity(), editSearch);
                Intent intent = new Intent();
                // The chosen ItemAddressInfoData goes back to the caller under the key
                // select_location_item_data, with RESULT_OK.
                intent.putExtra("select_location_item_data", data);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        editSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Setting the text to "" also fires onTextChanged, which sets the keyword again
                // and hides the progress bar.
                searchLoader.setSearchKeyword("");
                editSearch.setText("");
            }
        });
        editSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search icon always stays on the left, and the clear icon appears on the
                // right only while the field has text.
                Drawable clearDrawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                Drawable searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
                editSearch.setCompoundDrawables(searchDrawable, null, TextUtils.isEmpty(s) ? null : clearDrawable, null);
                String searchString = editSearch.getText().toString();
                // The keyword reaches the presenter before the emptiness check, so an empty
                // keyword is passed on too.
                searchLoader.setSearchKeyword(searchString);
                pageIndex = 0;
                if (!TextUtils.isEmpty(searchString)) {
                    // For non-empty text, the list is emptied and a fresh page-0 search starts,
                    // and the callback then shows either the list or the no-result text. Typing
                    // "a" and then "ab" therefore starts two separate page-0 searches.
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    searchLoader.searchAddress(0, cachedLocation, hasResult -> {
                        recyclerViewSearchLocation.setVisibility(hasResult.booleanValue() ? View.VISIBLE : View.GONE);
                        textNoResult.setVisibility(hasResult.booleanValue() ? View.GONE : View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    });
                } else {
                    // For empty text, only the progress bar is hidden; the rows and visibility
                    // from the previous search stay as they were.
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // pageIndex is reset to 0 whenever the keyword changes, matching the first page of each
        // search, which is requested as 0.
        recyclerViewSearchLocation.setLoadMoreListener(() -> {
            // The index is incremented before the request, so the first load-more after page 0
            // asks for page 1. The list is refreshed whatever hasResult says.
            pageIndex++;
            searchLoader.searchAddress(pageIndex, cachedLocation,
                    hasResult -> recyclerViewSearchLocation.refreshData(true));
        });
    }

    @Override
    protected void loadData() {
        if (getActivity() != null) {
            // The location arrives from the launching intent as a JSON string under
            // cache_location_data.
            String localtionData = getActivity().getIntent().getStringExtra("cache_location_data");
            cachedLocation = JsonUtils.getPlainGson().fromJson(localtionData, GeoLocation.class);

            // The empty callback means this first search does not change which of the list or the
            // no-result text is visible.
            searchLoader.searchAddress(0, cachedLocation, hasResult -> {
            });
        }
    }

    public static class SearchLocationAdapter extends BaseRecycleAdapter<ItemAddressDataModel> {

        /**
         * Set by the fragment. The row click handler calls it without a null check, so it must be
         * set before any row is tapped.
         */
        Callback2<ItemAddressInfoData> itemListener;

        public void setItemListener(Callback2<ItemAddressInfoData> itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
            return ItemAddressDetailView.inflate(parent);
        }

        @Override
        protected BasePresenter createItemBinder(View itemView, int viewType) {
            return new BasePresenter<ItemAddressDetailView, ItemAddressDataModel>((ItemAddressDetailView) itemView) {
                @Override
                public void bindData(ItemAddressDataModel model) {
                    // The clear icon stays hidden in search rows. The keyword is highlighted in
                    // mid blue in both name and address, and the street line collapses when the
                    // address is empty.
                    view.getImageClearAddress().setVisibility(View.GONE);
                    String name = model.getAddressInfoData().getName();
                    view.getTextAddressName().setText(ResourceUtils.highlightKeyword(name, model.getSearchKeyword(), R.color.mid_blue));
                    String address = model.getAddressInfoData().getAddress();
                    view.getTextAddressStreet().setText(ResourceUtils.highlightKeyword(address, model.getSearchKeyword(), R.color.mid_blue));
                    view.getTextAddressStreet().setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
                    view.getSpace().setVisibility(View.VISIBLE);

                    view.setOnClickListener(clickedView -> itemListener.call(model.getAddressInfoData()));
                }
            };
        }

        @Override
        protected int notifyItemsChangedFrom(int index) {
            return 0;
        }
    }


}
