/*
 * Lets the user pick a school, either from a nearby list loaded after a location fix or from
 * keyword search results, and hands the pick back to the hosting activity as a RESULT_OK result.
 * initViews binds the views, wires the cancel button, builds both lists and then checks coarse
 * location permission. Without that permission a panel replaces the lists until the
 * PermissionHelper callbacks report success. Typing switches between the nearby list and the
 * search list. A tap on a school cell in either list runs SchoolItemClickListener's confirmation
 * dialogs before the activity finishes.
 */
package com.lorrofen.flow.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.location.LocationInfo;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.adapter.NearbySchoolAdapter;
import com.lorrofen.flow.main.helper.NearbySchoolLoader;
import com.lorrofen.flow.main.helper.SchoolSearchHelper;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

public class SearchUserSchoolFragment extends BaseFragment implements PermissionHelper.PermissionResultListener {

    @Bind(R.id.school_edit_search)
    DrawableClickEditText schoolEditSearch;
    @Bind(R.id.school_text_cancel)
    TextView schoolTextCancel;
    @Bind(R.id.school_default_recycle_view)
    RecyclerView schoolDefaultRecycleView;
    @Bind(R.id.school_search_recycle_view)
    RecyclerView schoolSearchRecycleView;
    @Bind(R.id.layout_school_permission)
    LinearLayout schoolLayoutPermission;
    @Bind(R.id.start_location_authority)
    TextView schoolViewLocationAuthority;
    @Bind(R.id.smart_swipe_refresh)
    SwipeRefreshLayout smartSwipeRefresh;
    @Bind(com.baidu.flow.share.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Captured in onAttach and read by initWindow, the click listeners and the permission request,
     * so it must be set before initViews runs.
     */
    FragmentActivity activity;
    /**
     * Created in initDefaultList. Load-more and showNearbySchools both call into it, so it must
     * exist before a location result can arrive.
     */
    NearbySchoolLoader schoolHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_school;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Binding must come first, because every later init step reads the bound view fields.
        ButterKnife.bind(this, contentView);
        initWindow();
        initCancelView();
        // Runs before checkLocationPermission so that schoolHelper already exists when a granted
        // permission leads to requestLocation and then to loadFirstPage.
        initDefaultList();
        initSearchView();
        checkLocationPermission();
    }

    private void initWindow() {
        Window window = activity.getWindow();
        if (window != null) {
            // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard
            // opens, so the lists stay where they are.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onRequestPermissionSuccess() {
        setRequestingPermission(false);
        schoolLayoutPermission.setVisibility(View.GONE);
        schoolDefaultRecycleView.setVisibility(View.VISIBLE);
        schoolSearchRecycleView.setVisibility(View.VISIBLE);
        requestLocation();
    }

    private void requestLocation() {
        // The spinner runs from here until the location callback stops it and the nearby load
        // starts.
        startRefreshing();
        LocationHelper.create().addListener((latitude, longitude, address) -> {
            stopRefreshing();
            // The callback hands over latitude first. LocationInfo takes longitude first, so the
            // arguments are reordered here.
            LocationInfo locationInfo = new LocationInfo(longitude, latitude, address);
            showNearbySchools(locationInfo.getLatitude(), locationInfo.getLongitude());
        });
    }

    @Override
    public void onRequestPermissionFailure() {
        setRequestingPermission(false);
    }

    @Override
    public void finishIfNeeded() {
        // Guards against a detached fragment or an activity that is already finishing. The exit
        // runs with no enter animation and a slide-out to the bottom.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.anim_slide_out_to_bottom);
        }
    }

    /**
     * Shared handler for school-cell taps in both lists; each list gets its own instance, and so
     * its own schoolStatus.
     */
    static class SchoolItemClickListener extends OnItemChildClickListener {

        private final FragmentActivity activity;
        private final DrawableClickEditText searchEditText;
        /**
         * Stays -1 when no user info exists at construction; otherwise it starts from
         * getIsInSchool, and a button in the graduate dialog overwrites it before the result is
         * sent.
         */
        int schoolStatus = -1;

        SchoolItemClickListener(FragmentActivity activity, DrawableClickEditText searchEditText) {
            this.activity = activity;
            this.searchEditText = searchEditText;
            if (FlowApplication.getUserInfoDataProvider().getUserInfoData() != null) {
                this.schoolStatus = FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool();
            }
        }

        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only taps on layout_school_cell are acted on; other child views are ignored.
            switch (view.getId()) {
                case R.id.layout_school_cell:
                    // With a nonzero modify frequency the user first sees the change-limit
                    // warning, and only confirming it leads on. With zero the graduate question is
                    // asked at once.
                    if (FlowApplication.getSharedPreferenceProvider().getAppConfigDataProvider().getConfigData().getAppConfig().getModifySchoolFrequency() != 0) {
                        showModifySchoolDialog(adapter, position);
                    } else {
                        showGraduateDialog(adapter, position);
                    }
                    break;
            }
        }

        private void showModifySchoolDialog(BaseQuickAdapter adapter, int position) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setMessage(ResourceUtils.getFormattedString(R.string.text_school_info_cant_modify_dialog, ProfileHelper.getSchoolChangeDays()))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener((dialog, action) -> {
                        dialog.dismiss();
                        showGraduateDialog(adapter, position);
                    })
                    .setNegativeListener((dialog, action) -> {
                    })
                    .build()
                    .show();
        }

        /**
         * Both buttons record a status and return the school: the positive button
         * (text_school_no_graduate) sets 0, the negative (text_school_has_graduate) sets 1.
         */
        final void showGraduateDialog(BaseQuickAdapter adapter, int position) {
            new FlowAlertDialog.AlertDialogBuilder(activity)
                    .setMessage(ResourceUtils.getFormattedString(R.string.text_school_info_confirm_graduate, ProfileHelper.getSchoolChangeDays()))
                    .setPositiveTextColor(ResourceUtils.getColor(R.color.dark))
                    .setNegativeTextColor(ResourceUtils.getColor(R.color.dark))
                    .setNegativeTextRes(R.string.text_school_has_graduate)
                    .setPositiveTextRes(R.string.text_school_no_graduate)
                    .setCancelable2(false)
                    .setPositiveListener((dialog, action) -> {
                        schoolStatus = 0;
                        returnSelectedSchool(adapter, position);
                    })
                    .setNegativeListener((dialog, action) -> {
                        dialog.dismiss();
                        schoolStatus = 1;
                        returnSelectedSchool(adapter, position);
                    })
                    .build()
                    .show();
        }

        final void returnSelectedSchool(BaseQuickAdapter adapter, int position) {
            // Hides the keyboard first, so it does not stay open over the screen that receives the
            // result.
            KeyboardUtils.hideSoftInput(ContextHolder.getContext(), searchEditText);
            // The adapter's item at the tapped position is cast to NearbyEntity, so both adapters
            // must hold that type.
            NearbySchoolResponse.NearbyEntity selectedSchool = (NearbySchoolResponse.NearbyEntity) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("key_value_select_school", selectedSchool);
            intent.putExtra("key_value_in_school", this.schoolStatus);
            // setResult must come before finish so the extras reach the calling activity.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        }
    }

    private void checkLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Only coarse location is checked. A denied state shows the permission panel instead of
        // requesting at once; the request waits for the user's tap.
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showLocationAuthority(rxPermissions);
        } else {
            requestLocation();
        }
    }

    private void startRefreshing() {
        // Enabling the layout lets the refresh indicator show; stopRefreshing disables it again,
        // so the spinner appears only while a location is pending.
        smartSwipeRefresh.setRefreshing(true);
        smartSwipeRefresh.setEnabled(true);
    }

    final void stopRefreshing() {
        smartSwipeRefresh.setRefreshing(false);
        smartSwipeRefresh.setEnabled(false);
    }

    private void initSearchView() {

        final NearbySchoolAdapter adapter = new NearbySchoolAdapter(R.layout.item_user_school);
        // The search list has its own adapter and SchoolSearchHelper, separate from the nearby
        // list's state.
        RecyclerViewUtils.setupRecyclerView(schoolSearchRecycleView, adapter);
        final SchoolSearchHelper searchSchoolHelper = SchoolSearchHelper.create(adapter);
        searchSchoolHelper.setProgressBar(progressBar);
        // A 24dp Space header adds a gap above the first search result.
        Space empty = new Space(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(24.0F));
        empty.setLayoutParams(layoutParams);
        adapter.addHeaderView(empty);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging goes through the search helper, which keeps the current keyword between
                // pages.
                searchSchoolHelper.loadNextPage();
            }
        }, schoolSearchRecycleView);

        schoolSearchRecycleView.setAdapter(adapter);
        schoolSearchRecycleView.addOnItemTouchListener(new SchoolItemClickListener(activity, schoolEditSearch));
        schoolEditSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "ab" shows the search list, hides the nearby list and searches
                // "ab". Clearing back to "" reverses the lists and hides the progress bar. Any
                // edit hides the permission panel.
                boolean isEmpty = TextUtils.isEmpty(s);
                schoolSearchRecycleView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                schoolDefaultRecycleView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                schoolLayoutPermission.setVisibility(View.GONE);
                if (isEmpty) {
                    progressBar.setVisibility(View.GONE);
                }
                // Every non-empty keystroke searches the raw text, untrimmed, so "ab " is searched
                // as "ab ".
                if (s != null && ResourceUtils.isNotEmpty(s)) {
                    adapter.setKeyword(s.toString());
                    searchSchoolHelper.search(s.toString());
                }
                Drawable clearDrawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                Drawable searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
                // The right-hand clear icon is attached only while there is text. The search icon
                // stays on the left in both cases.
                if (isEmpty) {
                    schoolEditSearch.setCompoundDrawables(searchDrawable, null, null, null);
                } else {
                    schoolEditSearch.setCompoundDrawables(searchDrawable, null, clearDrawable, null);
                }
            }
        });

        schoolEditSearch.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            // UNSPECIFIED is accepted as well as SEARCH. The keyword is trimmed, and a blank one
            // returns false, which leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String keyword = schoolEditSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    KeyboardUtils.hideSoftInput(getActivity(), schoolEditSearch);
                    searchSchoolHelper.search(keyword);
                    handled = true;
                }
            }
            return handled;
        });

        schoolEditSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Setting empty text fires the watcher above, which also swaps the lists.
                // setNewData(null) then drops the previous results so they do not show on the next
                // search.
                schoolEditSearch.setText("");
                adapter.setNewData(null);
                schoolSearchRecycleView.setVisibility(View.GONE);
                schoolDefaultRecycleView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initDefaultList() {
        // The nearby list gets its own adapter with a header view, and paging goes through
        // schoolHelper.
        NearbySchoolAdapter adapter = new NearbySchoolAdapter(R.layout.item_user_school);
        RecyclerViewUtils.setupRecyclerView(schoolDefaultRecycleView, adapter);
        View headerView = ViewUtils.inflateLayoutFromApp(R.layout.layout_nearby_header_view);
        adapter.addHeaderView(headerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                schoolHelper.loadMore();
            }
        }, schoolDefaultRecycleView);
        schoolDefaultRecycleView.setAdapter(adapter);
        schoolHelper = NearbySchoolLoader.create(adapter);
        schoolDefaultRecycleView.addOnItemTouchListener(new SchoolItemClickListener(activity, schoolEditSearch));

    }

    private void initCancelView() {
        // The title bar is hidden, and cancel finishes without setting a result.
        getTitleBar().setVisibility(View.GONE);
        schoolTextCancel.setOnClickListener(view -> activity.finish());
    }

    private void showLocationAuthority(RxPermissions rxPermissions) {
        schoolLayoutPermission.setVisibility(View.VISIBLE);
        schoolDefaultRecycleView.setVisibility(View.GONE);
        schoolSearchRecycleView.setVisibility(View.GONE);
        // The flag is set before the request, and PermissionHelper reports back through the
        // success and failure callbacks above. The RxPermissions instance from
        // checkLocationPermission is reused.
        schoolViewLocationAuthority.setOnClickListener(view -> {
            setRequestingPermission(true);
            PermissionHelper.requestLocation(this, rxPermissions);
        });
    }

    /**
     * Shows both lists, then loads the first nearby page for the given coordinates into the
     * default adapter.
     */
    private void showNearbySchools(double currentLat, double currentLon) {
        schoolLayoutPermission.setVisibility(View.GONE);
        schoolDefaultRecycleView.setVisibility(View.VISIBLE);
        schoolSearchRecycleView.setVisibility(View.VISIBLE);
        schoolHelper.loadFirstPage(currentLat, currentLon);
    }
}
