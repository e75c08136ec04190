/*
 * Shows a paged list of nearby students, optionally seeded from a JSON list in the host activity's
 * intent and filtered by gender. A full reload goes through loadData, which stores the page, shows
 * the spinner and waits for a location fix; onLocated caches the fix and asks CityNearViewModel
 * for that page, and the observer onNearStudentsLoaded replaces the list for page 0 or appends
 * later pages. Load-more reuses the stored coordinates instead of locating again. EventBus events
 * switch the student type or update one row's follow state.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.location.LocationInfo;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.RefreshSchoolNearStuEvent;
import com.lorrofen.flow.data.event.RefreshSchoolStudentEvent;
import com.lorrofen.flow.data.model.main.response.NearStudentResponse;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.type.GenderType;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.viewmodel.CityNearViewModel;
import com.lorrofen.flow.nearbyschool.adapter.NearStudentAdapter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the adapter's load-more listener, registered in initRecyclerView, so reaching the list's
 * end calls onLoadMoreRequested.
 */
public class NearStudentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    NearStudentAdapter adapter;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.view_tab)
    View viewTab;

    /**
     * Gender sent with every request; NONE until a filter option is chosen, and kept across
     * reloads.
     */
    GenderType genderFilter = GenderType.NONE;

    private String schoolTitle;

    @Bind(R.id.img_filter)
    ImageView imgFilter;

    CityNearViewModel viewModel;

    private List<OnLineListBean> onlineUsers;

    /**
     * Page of the pending request: 0 makes the response replace the list, any other value makes it
     * append.
     */
    int page = 0;

    String schoolId;

    /**
     * Student type sent with requests; read from the intent, then replaced by
     * RefreshSchoolStudentEvent.
     */
    int currentType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first so the observer sees the new page, then requests it with the
        // coordinates from the last fix, which are 0.0 before any fix.
        page++;
        viewModel.loadNearStudents(page, genderFilter.getGender(), latitude, longitude, currentType, schoolId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_near_student;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        // Views must be bound before the listener, title and list setup below touch them; the
        // EventBus registration is undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Extras come first because the title, seed list and action flag depend on them; the view
        // model must exist before loadData's location callback uses it.
        loadIntentExtras();
        initClickListeners();
        initTitle();
        initRecyclerView();
        initViewModel();

        // Starts at page 1, so this first result takes the append branch of onNearStudentsLoaded
        // and is added after any seeded online users instead of replacing them.
        loadData(1);
    }

    private void loadIntentExtras() {
        // Without a host activity the extras stay unset and currentType stays 0.
        if (getActivity() != null) {
            schoolTitle = getActivity().getIntent().getStringExtra("key_near_stu_title");
            // Gson returns null when the extra is absent, which initRecyclerView treats as no seed
            // list.
            onlineUsers = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_near_online_student_list"),
                    new TypeToken<List<OnLineListBean>>() {
                    }.getType());
            schoolId = getActivity().getIntent().getStringExtra("key_school_id");
            currentType = getActivity().getIntent().getIntExtra("key_school_stu_cur_type", 1);
        }
    }

    private void initClickListeners() {
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setOnClickListener(FilterClickListener.create(this));
        imgBack.setOnClickListener(NearStudentBackClickListener.create(this));
    }

    static void onBackClick(NearStudentFragment fragment, View view) {
        fragment.getActivity().finish();
    }

    private void initTitle() {
        // An absent or empty title falls back to the default student title string.
        if (StringUtils.isEmpty(schoolTitle)) {
            schoolTitle = ResourceUtils.getString(R.string.text_title_student);
        }
        TextView tvTabTitle = (TextView) viewTab.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(this.schoolTitle);
    }

    public void showFilterDialog() {
        // Each open inflates a fresh layout and dialog; picking All, Female or Male sets
        // genderFilter, dismisses, scrolls to the top and reloads from page 0, while Cancel only
        // dismisses.
        View view = ViewUtils.inflateLayout(getActivity(), R.layout.layout_filtrate_user);
        final PopupDialog popupDialog = PopupDialog.show(getActivity(), view);
        final TextView textAllGender = (TextView) view.findViewById(R.id.text_all_gender);
        final TextView textFemaleGender = (TextView) view.findViewById(R.id.text_female_gender);
        final TextView textMaleGender = (TextView) view.findViewById(R.id.text_male_gender);
        TextView cancelButton = (TextView) view.findViewById(R.id.text_cancel_button);

        textAllGender.setOnClickListener(NearStudentAllGenderClickListener.create(this, popupDialog));
        cancelButton.setOnClickListener(NearStudentCancelClickListener.create(popupDialog));
        textFemaleGender.setOnClickListener(NearStudentFemaleGenderClickListener.create(this, popupDialog));
        textMaleGender.setOnClickListener(NearStudentMaleGenderClickListener.create(this, popupDialog));
    }

    static void onAllGenderClick(NearStudentFragment fragment, PopupDialog popupDialog, View view) {
        fragment.genderFilter = GenderType.NONE;
        popupDialog.dismiss();
        fragment.scrollToTop();
        fragment.loadData(0);
    }

    static void onCancelClick(PopupDialog popupDialog, View view) {
        popupDialog.dismiss();
    }

    static void onFemaleGenderClick(NearStudentFragment fragment, PopupDialog popupDialog, View view) {
        fragment.genderFilter = GenderType.FEMALE;
        popupDialog.dismiss();
        fragment.scrollToTop();
        fragment.loadData(0);
    }

    static void onMaleGenderClick(NearStudentFragment fragment, PopupDialog popupDialog, View view) {
        fragment.genderFilter = GenderType.MALE;
        popupDialog.dismiss();
        fragment.scrollToTop();
        fragment.loadData(0);
    }

    private void initRecyclerView() {
        // With no item animator, inserts and single-row refreshes redraw without animation.
        recyclerView.setItemAnimator(null);
        adapter = new NearStudentAdapter();
        adapter.setFeedSource(41);
        adapter.setFromType(41);
        // Row actions are shown only when no school id was passed in.
        adapter.setShowActions(StringUtils.isEmpty(schoolId));
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        swipeRefreshLayout.setOnRefreshListener(NearStudentRefreshListener.create(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Adds one spacer header, which shifts data positions; updateFollowState adds the header
        // count to make up for it.
        adapter.addHeaderView(FeedViewUtils.createSpace(24));

        // The list is seeded only when a non-empty online-user list was passed in.
        if (!CollectionUtils.isEmpty(onlineUsers)) {
            adapter.setNewData(onlineUsers);
        }
    }

    static void onRefresh(NearStudentFragment fragment) {
        fragment.loadData(0);
    }

    final void loadData(int page) {
        // The page is stored before locating because onNearStudentsLoaded reads it to choose
        // between replacing and appending.
        this.page = page;
        swipeRefreshLayout.setRefreshing(true);
        // A new location callback carries the page; the request is only sent once a fix arrives,
        // and the spinner stays on until the observer runs.
        LocationHelper.create().addListener(NearStudentLocationCallback.create(this, page));
    }

    // Caches the located position, then requests the given page of nearby students
    static void onLocated(NearStudentFragment fragment, int page, double latitude, double longitude, String address) {
        LocationInfo locationInfo = new LocationInfo(longitude, latitude, address);
        HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
        homePageDataProvider.setCacheLocation(locationInfo);
        homePageDataProvider.saveData();
        // Stored on the fragment so onLoadMoreRequested can reuse this fix for later pages.
        fragment.latitude = locationInfo.getLatitude();
        fragment.longitude = locationInfo.getLongitude();
        // latitude and longitude here are the callback's parameters, since a static method cannot
        // see the instance fields unqualified.
        fragment.viewModel.loadNearStudents(page, fragment.genderFilter.getGender(), latitude, longitude, fragment.currentType, fragment.schoolId);
    }

    final void scrollToTop() {
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Last fix, 0.0 until one arrives; written only by onLocated.
     */
    double latitude, longitude;

    private void initViewModel() {
        // Scoped to this fragment, so the same view model survives the fragment's configuration
        // changes and is observed with the fragment as lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(CityNearViewModel.class);
        viewModel.observeNearStudents(this, NearStudentDataObserver.create(this));
    }

    static void onNearStudentsLoaded(NearStudentFragment fragment, Resource resource) {
        // Cleared on every emission, loading ones included.
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Failed or empty responses stop the refresh spinner; a failed later page fails the
        // pending load-more request and steps back, so a retry asks for the same page.
        if (resource != null && resource.isSuccess() && resource.data != null) {
            List<OnLineListBean> users = ((NearStudentResponse) resource.data).getData().getUsers();
            // Page 0: an empty result clears the list without posting anything; a non-empty one
            // replaces the list, scrolls to the top and posts RefreshSchoolNearStuEvent with the
            // users and currentType.
            if (fragment.page == 0) {
                if (CollectionUtils.isEmpty((Collection) users)) {
                    fragment.adapter.setNewData(new ArrayList<>());
                } else {
                    fragment.adapter.setNewData(users);
                    fragment.recyclerView.scrollToPosition(0);
                    EventBus.getDefault().post(new RefreshSchoolNearStuEvent(users, fragment.currentType));
                }
            } else if (ObjectUtils.isNotEmpty(users)) {
                fragment.adapter.addData(users);
                fragment.adapter.loadMoreComplete();
            } else {
                fragment.adapter.loadMoreEnd(true);
            }
        } else if (resource != null && !resource.isLoading() && fragment.page != 0) {
            // For example, a failed page 3 sets page to 2, so the next load-more asks for 3 again.
            fragment.page--;
            fragment.adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration follows the view's lifetime, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, where adapter updates are
     * allowed.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            updateFollowState(event.getTargetUserId());
        }
    }

    public void onEventMainThread(RefreshSchoolStudentEvent event) {
        // Only a change of type reloads, from page 0 with the current gender filter.
        if (event.getType() != this.currentType) {
            this.currentType = event.getType();
            this.loadData(0);
        }
    }

    private void updateFollowState(long targetUserId) {
        if (!ObjectUtils.isNotEmpty(adapter.getData())) {
            return;
        }

        int adapterDataCount = adapter.getData().size();
        for (int i = 0; i < adapterDataCount; i++) {
            OnLineListBean onLineListBean = adapter.getData().get(i);
            if (onLineListBean.getUserId() == targetUserId) {
                // The row's follow relation is replaced by what ProfileHelper.mapSourceType
                // returns for its current value.
                onLineListBean.setFollowRelation(ProfileHelper.mapSourceType(onLineListBean.getFollowRelation()));
                // Converts the data index to an adapter position: with the one spacer header,
                // index 2 becomes position 3.
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }

        }
    }
}
