/*
 * Builds a search screen that pages between per-category search fragments under a sliding tab
 * strip. When the host intent carries "key_from_recommend_tab", it also shows a panel of recent
 * keywords and two top-three rank cards. Setup runs in a fixed order: read the intent flags, build
 * the fragment and title lists, wire the pager, load the history, then attach the listeners. Typed
 * text is passed to the current page through notifyFragmentText and searchInFragment, which pick a
 * method by the fragment's type. fragments, historyKeywords and the flags are shared by all the
 * listeners.
 */
package com.lorrofen.flow.search.fragemnt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.commonui.widget.ZFlowLayout;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.rank.request.RankTagRequest;
import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.activity.NewStarRankDetailTabActivity;
import com.lorrofen.flow.main.activity.TalentRankDetailTabActivity;
import com.lorrofen.flow.oss.OssManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action2;

public class SearchPageFragment extends BaseFragment {

    /**
     * Clickable card for the like rank; setupLikeRank fills its title and its three avatars.
     */
    @Bind(R.id.constraint_like_list)
    ConstraintLayout likeList;
    @Bind(R.id.text_like_title)
    TextView likeTitle;
    //喜欢最多
    @Bind(R.id.image_user_avatar_first)
    FlowImageView likeAvatarFirst;
    @Bind(R.id.image_user_avatar_second)
    FlowImageView likeAvatarSecond;
    @Bind(R.id.image_user_avatar_third)
    FlowImageView likeAvatarThird;

    //人气最多
    @Bind(R.id.constraint_talent_list)
    ConstraintLayout talentList;
    //人气最多
    @Bind(R.id.talent_text_like_title)
    TextView talentTitle;
    @Bind(R.id.talent_image_user_avatar_first)
    FlowImageView talentAvatarFirst;
    @Bind(R.id.talent_image_user_avatar_second)
    FlowImageView talentAvatarSecond;
    @Bind(R.id.talent_image_user_avatar_third)
    FlowImageView talentAvatarThird;

    /**
     * Panel holding the search history and the rank cards; shown in place of searchLayout while
     * recommend mode has no submitted keyword.
     */
    @Bind(R.id.constraint_history)
    ConstraintLayout constraintHistoryLayout;
    @Bind(R.id.edit_search)
    DrawableClickEditText editSearch;
    @Bind(R.id.text_cancel)
    TextView textCancel;
    @Bind(R.id.common_view_pager_search)
    CommonViewPager commonViewPagerSearch;
    @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout;
    /**
     * Holds the tab strip and the pager; in recommend mode it is INVISIBLE (keeping its space)
     * until a search is made.
     */
    @Bind(R.id.linear_search)
    LinearLayout searchLayout;
    @Bind(R.id.view_driver_line)
    View viewDriverLine;
    @Bind(R.id.text_search_history_title)
    TextView searchHistoryTitle;
    @Bind(R.id.layout_search_history)
    ZFlowLayout searchHistory;
    @Bind(R.id.image_delate_history)
    ImageView delateHistory;

    /**
     * Parallel to fragments: title i labels page i, so both arrays must be edited together.
     */
    private String[] tabTitles;

    /**
     * Fixed-size list from Arrays.asList, built once in initTabsAndFragments; the pager adapter,
     * findInitialTabIndex and every dispatch method index into it by page position.
     */
    List<BaseFragment> fragments;

    /**
     * These three flags hide the tab strip and lock swiping, so the user stays on the page chosen
     * by findInitialTabIndex.
     */
    private boolean fromAddRoamLocation;
    private boolean fromFindFriend;
    private boolean fromMoreTopicList;

    /**
     * Turns on the history panel, the rank cards and keyword persistence.
     */
    boolean fromRecommendTab;

    /**
     * Recent keywords from the search data provider; may be null, in which case no history views
     * are built.
     */
    LinkedList<String> historyKeywords;
    /**
     * Shared by every history chip; margins are 10 px on each side, since setMargins takes pixels.
     */
    ViewGroup.MarginLayoutParams historyLayoutParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_page;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The @Bind fields are null until this call, so it must come before any other setup step.
        ButterKnife.bind(this, rootView);

        // Must run before initTabsAndFragments, because the topic and location fragments receive
        // fromMoreTopicList and fromAddRoamLocation when they are created.
        readIntentFlags();

        initTabsAndFragments();

        setupViewPager();

        // History is loaded before bindListeners, which checks historyKeywords' size to decide
        // whether to hide the history section.
        initHistory();
        bindListeners();
    }

    private void readIntentFlags() {
        // If the activity is missing or finishing, every flag stays false and the screen behaves
        // as a plain search.
        if (getActivity() != null && !getActivity().isFinishing()) {
            fromFindFriend = getActivity().getIntent().getBooleanExtra("key_from_find_friend", false);
            fromAddRoamLocation = getActivity().getIntent().getBooleanExtra("key_from_add_roam_location", false);
            fromMoreTopicList = getActivity().getIntent().getBooleanExtra("key_from_more_topic_list", false);
            fromRecommendTab = getActivity().getIntent().getBooleanExtra("key_from_recommend_tab", false);
        }
    }

    private void setupViewPager() {
        // The same guard as readIntentFlags; when it fails, no adapter is set and none of the
        // recommend-mode wiring happens.
        if (getActivity() != null && !getActivity().isFinishing()) {
            commonViewPagerSearch.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), fragments, Arrays.asList(tabTitles)));

            tabLayout.setViewPager(commonViewPagerSearch, tabTitles);

            // Any of the three entry flags hides the tab strip and divider and disables swiping.
            tabLayout.setVisibility(fromFindFriend || fromAddRoamLocation || fromMoreTopicList ? View.GONE : View.VISIBLE);
            viewDriverLine.setVisibility(fromFindFriend || fromAddRoamLocation || fromMoreTopicList ? View.GONE : View.VISIBLE);
            commonViewPagerSearch.setCanScroll(!(fromFindFriend || fromAddRoamLocation || fromMoreTopicList));

            // The strip and the pager are both told the start index so they agree. Example: with
            // music enabled and fromMoreTopicList set, the index is 1 (SearchSubjectFragment).
            tabLayout.onPageSelected(findInitialTabIndex());
            commonViewPagerSearch.setCurrentItem(findInitialTabIndex());
            editSearch.setHint(getSearchHint(findInitialTabIndex()));

            // Registered after the initial setCurrentItem, so it does not fire for the first page.
            // On each later page change it updates the hint, resets the new page with the current
            // text, and searches it if the text is non-empty.
            commonViewPagerSearch.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    editSearch.setHint(getSearchHint(position));
                    notifyFragmentText(editSearch.getText().toString(), position);

                    searchInFragment(editSearch.getText().toString(), position);
                }
            });

            // Recommend mode replaces the per-tab hint with a generic one, shows the history panel
            // instead of the results, and makes the rank cards open their detail screens.
            if (fromRecommendTab) {
                // The first callback receives the talent response and the second the like
                // response; see loadRankData.
                loadRankData((list, overview) -> setupTalentRank(list, overview),
                        (list, overview) -> setupLikeRank(list, overview));
                editSearch.setHint(ResourceUtils.getString(R.string.text_new_search_hint));
                constraintHistoryLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.INVISIBLE);
                likeList.setOnClickListener(view -> {
                    NewStarRankDetailTabActivity.Companion.launch(getActivity());
                    // Logs the card tap with "like" here and "expert" for the talent card.
                    FlowUBCClick.listEnterClick("like");
                });
                talentList.setOnClickListener(view -> {
                    TalentRankDetailTabActivity.Companion.launch(getActivity());
                    FlowUBCClick.listEnterClick("expert");
                });
                // Tapping the empty panel area dismisses the keyboard.
                constraintHistoryLayout.setOnClickListener(
                        view -> KeyboardUtils.hideKeyboard(getActivity(), constraintHistoryLayout));
            }
        }
    }

    /**
     * Returns the first page matching an entry flag (location for fromAddRoamLocation, subject for
     * fromMoreTopicList); otherwise it falls back to 1. Example: fromFindFriend alone with music
     * disabled gives 1, which is SearchUserFragment, and with music enabled gives 1, which is
     * SearchSubjectFragment.
     */
    private int findInitialTabIndex() {
        for (int i = 0; i < fragments.size(); i++) {
            if ((fromAddRoamLocation && fragments.get(i) instanceof SearchLocationMainFragment)
                    || (fromMoreTopicList && fragments.get(i) instanceof SearchSubjectFragment)) {
                return i;
            }
        }
        return 1;
    }

    private String getSearchHint(int currentPosition) {
        // An empty list or a position past the end gives an empty hint instead of throwing.
        if (!(CollectionUtils.isNotEmpty(fragments) && currentPosition < fragments.size())) {
            return "";
        }

        if (fragments.get(currentPosition) instanceof SearchUserFragment) {
            return getString(R.string.text_search_user_hint);
        } else if (fragments.get(currentPosition) instanceof SearchMusicFragment) {
            return getString(R.string.text_search_music_hint);
        } else if (fragments.get(currentPosition) instanceof SearchSubjectFragment) {
            return getString(R.string.text_search_subject_hint);
        } else if (fragments.get(currentPosition) instanceof SearchLocationMainFragment) {
            return getString(R.string.text_search_location_hint);
        } else if (fragments.get(currentPosition) instanceof SearchBrandFragment) {
            return getString(R.string.text_search_brand);
        } else {
            return "";
        }
    }

    private void bindListeners() {
        // The clear icon empties the field; setText("") also fires the text watcher, so the page
        // is reset through both paths.
        editSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                editSearch.setText("");
                notifyFragmentText("", tabLayout.getCurrentTab());
            }
        });

        textCancel.setOnClickListener(view -> {
            getActivity().finish();
            // Passing 0, 0 closes the screen without an exit animation.
            getActivity().overridePendingTransition(0, 0);
        });

        editSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke resets and searches the page the tab strip reports as current,
                // so results follow the text live.
                notifyFragmentText(s, tabLayout.getCurrentTab());
                searchInFragment(s.toString(), tabLayout.getCurrentTab());

                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                Drawable drawableSearch = ResourceUtils.getDrawable(R.drawable.icon_search);
                // The search icon is always on the left; the clear icon appears on the right only
                // while there is text.
                editSearch.setCompoundDrawables(drawableSearch, null, TextUtils.isEmpty(s) ? null : drawable, null);
                // In recommend mode, clearing the text returns to the history panel and shows the
                // history section again.
                if (fromRecommendTab && TextUtils.isEmpty(s)) {
                    editSearch.setHint(ResourceUtils.getString(R.string.text_new_search_hint));
                    searchLayout.setVisibility(View.INVISIBLE);
                    constraintHistoryLayout.setVisibility(View.VISIBLE);
                    setHistoryVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            // IME_NULL covers a hardware Enter key, so it searches as IME_ACTION_SEARCH does.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = editSearch.getText().toString().trim();
                // A blank or whitespace-only keyword leaves handled false, so the editor's default
                // action runs.
                if (!TextUtils.isEmpty(keyword)) {
                    if (fromRecommendTab) {
                        // Visibility is checked before the keyword is added. A list already
                        // emptied by the delete button keeps the section hidden, although a chip
                        // is still added.
                        if (historyKeywords != null && historyKeywords.size() > 0) {
                            setHistoryVisibility(View.VISIBLE);
                        }
                        constraintHistoryLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        // needRearrange moves this keyword to the front and drops its older copy
                        // from the chips.
                        addHistoryView(keyword, historyLayoutParams, true);
                        if (fragments.size() > 0 && commonViewPagerSearch != null) {
                            // Recommend-mode searches always go to page 0. If the pager was on
                            // another page, its page-change listener also runs with the untrimmed
                            // field text before the trimmed keyword is sent below.
                            commonViewPagerSearch.setCurrentItem(0);
                            notifyFragmentText(keyword, 0);
                            searchInFragment(keyword, 0);
                        }
                        // Stores the keyword with the search data provider, so initHistory can
                        // load it on a later visit.
                        FlowApplication.getSearchAboutDataProvider().addItemSearchData(keyword);
                    } else {
                        searchInFragment(keyword, tabLayout.getCurrentTab());
                    }
                    KeyboardUtils.hideKeyboard(getActivity(), editSearch);
                    handled = true;
                }
            }
            return handled;
        });

        // In recommend mode with no stored history, the title, the delete icon and the chip area
        // start hidden.
        if (fromRecommendTab && historyKeywords != null && historyKeywords.size() == 0) {
            setHistoryVisibility(View.GONE);
        }

        // Clears the section in three places: the visible chips, the in-memory list and the stored
        // list.
        delateHistory.setOnClickListener(view -> {
            setHistoryVisibility(View.GONE);
            searchHistory.removeAllViews();
            historyKeywords.clear();
            FlowApplication.getSearchAboutDataProvider().clearNearlySearchList();
        });
    }

    /**
     * Keeps the delete icon, the title and the chip area in step, so they are always shown or
     * hidden together.
     */
    void setHistoryVisibility(int visibility) {
        delateHistory.setVisibility(visibility);
        searchHistoryTitle.setVisibility(visibility);
        searchHistory.setVisibility(visibility);
    }

    private void initHistory() {
        historyKeywords = FlowApplication.getSearchAboutDataProvider().getNearlySearchList();

        // One params object is reused for every chip, both here and in later addHistoryView calls.
        historyLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        historyLayoutParams.setMargins(10, 10, 10, 10);
        searchHistory.removeAllViews();
        // The flow layout is set with a limit of 3 lines; the removeAllViews above prevents chips
        // from doubling if this runs again.
        searchHistory.setmIsLimitLine(true);
        searchHistory.setmLimitLine(3);
        if (historyKeywords != null) {
            // Stored keywords are appended in list order without reordering, so needRearrange is
            // false.
            for (String keyword : historyKeywords) {
                addHistoryView(keyword, historyLayoutParams, false);
            }
        }
    }

    final void addHistoryView(String keyword, ViewGroup.MarginLayoutParams layoutParams, boolean needRearrange) {
        View historyView = ViewUtils.inflateLayoutFromApp(R.layout.layout_search_histroy_view);
        TextView keywordView = (TextView) historyView.findViewById(R.id.text_search_keyword);
        keywordView.setText(keyword);
        // Only the first child whose text equals the keyword is removed; the loop breaks right
        // away, so the count taken before removal stays valid.
        if (needRearrange) {
            //排列，将添加的关键词移动到最前边并删除已存在的同名key
            int viewCount = searchHistory.getChildCount();
            for (int i = 0; i < viewCount; i++) {
                if (TextUtils.equals(((TextView) searchHistory.getChildAt(i)).getText(), keyword)) {
                    searchHistory.removeViewAt(i);
                    break;
                }
            }
            searchHistory.addView(historyView, 0, layoutParams);
        } else {
            searchHistory.addView(historyView, layoutParams);
        }
        // Tapping a chip fills the field and puts the cursor at the end, swaps the history panel
        // for the results, and searches page 0 with that keyword.
        keywordView.setOnClickListener(view -> {
            editSearch.setText(keywordView.getText());
            editSearch.setSelection(keywordView.getText().length());
            constraintHistoryLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            if (fragments.size() > 0 && commonViewPagerSearch != null) {
                commonViewPagerSearch.setCurrentItem(0);
                notifyFragmentText(keywordView.getText(), 0);
                searchInFragment(keywordView.getText().toString(), 0);
            }
            KeyboardUtils.hideKeyboard(getActivity(), constraintHistoryLayout);
        });
    }

    /**
     * Resets the page at position for new text; position must be a valid index. The music page
     * clears its results and ignores the text, and the location page receives the CharSequence
     * unconverted.
     */
    void notifyFragmentText(CharSequence text, int position) {
        BaseFragment fragment = fragments.get(position);

        if (fragment instanceof SearchProductionPageFragment) {
            ((SearchProductionPageFragment) fragment).resetSearch(text.toString());
        }

        if (fragment instanceof SearchUserFragment) {
            ((SearchUserFragment) fragment).resetSearch(text.toString());
        }

        if (fragment instanceof SearchSubjectFragment) {
            ((SearchSubjectFragment) fragment).resetSearch(text.toString());
        }

        if (fragment instanceof SearchMusicFragment) {
            ((SearchMusicFragment) fragment).clearResults();
        }

        if (fragment instanceof SearchLocationMainFragment) {
            ((SearchLocationMainFragment) fragment).clearSearch(text);
        }

        if (fragment instanceof SearchBrandFragment) {
            ((SearchBrandFragment) fragment).resetSearch(text.toString());
        }
    }

    /**
     * Non-empty text starts a search by the page's type, and the user page also gets
     * fromFindFriend. Empty text falls back to notifyFragmentText, so clearing the field resets
     * the page instead of searching.
     */
    void searchInFragment(String text, int position) {
        if (!TextUtils.isEmpty(text)) {
            BaseFragment fragment = fragments.get(position);

            if (fragment instanceof SearchProductionPageFragment) {
                ((SearchProductionPageFragment) fragment).startSearch(text);
            }

            if (fragment instanceof SearchUserFragment) {
                ((SearchUserFragment) fragment).loadPage(text, fromFindFriend);
            }

            if (fragment instanceof SearchMusicFragment) {
                ((SearchMusicFragment) fragment).loadNextPage(text);
            }

            if (fragment instanceof SearchSubjectFragment) {
                ((SearchSubjectFragment) fragment).search(text);
            }

            if (fragment instanceof SearchLocationMainFragment) {
                ((SearchLocationMainFragment) fragment).startSearch(text);
            }

            if (fragment instanceof SearchBrandFragment) {
                ((SearchBrandFragment) fragment).search(text);
            }
        } else {
            notifyFragmentText(text, position);
        }
    }

    private void initTabsAndFragments() {
        // The two layouts differ in order and content: with music enabled, page 0 is users and
        // music is last; with music disabled, a production page takes page 0 and music is dropped.
        // This shifts what index 1 in findInitialTabIndex refers to.
        if (!FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isMusicDisable()) {
            fragments = Arrays.asList(
                    SearchUserFragment.newInstance(),
                    SearchSubjectFragment.newInstance(fromMoreTopicList),
                    SearchLocationMainFragment.newInstance(fromAddRoamLocation),
                    SearchBrandFragment.newInstance(),
                    SearchMusicFragment.newInstance());
            tabTitles = new String[]{
                    ResourceUtils.getString(R.string.text_user),
                    ResourceUtils.getString(R.string.text_subject),
                    ResourceUtils.getString(R.string.text_location),
                    ResourceUtils.getString(R.string.text_brand),
                    ResourceUtils.getString(R.string.text_music)};
        } else {
            fragments = Arrays.asList(
                    SearchProductionPageFragment.Companion.newInstance(),
                    SearchUserFragment.newInstance(),
                    SearchSubjectFragment.newInstance(fromMoreTopicList),
                    SearchBrandFragment.newInstance(),
                    SearchLocationMainFragment.newInstance(fromAddRoamLocation));
            tabTitles = new String[]{
                    ResourceUtils.getString(R.string.text_production),
                    ResourceUtils.getString(R.string.text_user),
                    ResourceUtils.getString(R.string.text_subject),
                    ResourceUtils.getString(R.string.text_brand),
                    ResourceUtils.getString(R.string.text_location)};
        }

    }

    /**
     * Returns without change when either the list or the overview text is null. Only entries
     * ranked 1 to 3 are shown, other ranks are skipped, and avatars are only ever made visible
     * here, never hidden.
     */
    void setupTalentRank(List<ItemStarRankDetailEntity> datas, String overView) {
        if (datas == null || overView == null) {
            return;
        }
        talentTitle.setText(overView);
        // Each entry must have a non-null person detail, because its avatar path is read directly.
        for (int i = 0; i < datas.size(); i++) {
            ItemStarRankDetailEntity data = datas.get(i);
            switch (data.getRank()) {
                case 1:
                    talentAvatarFirst.setVisibility(View.VISIBLE);
                    loadAvatar(talentAvatarFirst, data.getSimplePersonDetail().getAvatarPath());
                    break;
                case 2:
                    talentAvatarSecond.setVisibility(View.VISIBLE);
                    loadAvatar(talentAvatarSecond, data.getSimplePersonDetail().getAvatarPath());
                    break;
                case 3:
                    talentAvatarThird.setVisibility(View.VISIBLE);
                    loadAvatar(talentAvatarThird, data.getSimplePersonDetail().getAvatarPath());
                    break;
            }
        }
    }

    /**
     * Same mapping as setupTalentRank, but it fills the like card.
     */
    void setupLikeRank(List<ItemStarRankDetailEntity> datas, String overView) {
        if (datas == null || overView == null) {
            return;
        }
        likeTitle.setText(overView);
        for (int i = 0; i < datas.size(); i++) {
            ItemStarRankDetailEntity data = datas.get(i);
            switch (data.getRank()) {
                case 1:
                    likeAvatarFirst.setVisibility(View.VISIBLE);
                    loadAvatar(likeAvatarFirst, data.getSimplePersonDetail().getAvatarPath());
                    break;
                case 2:
                    likeAvatarSecond.setVisibility(View.VISIBLE);
                    loadAvatar(likeAvatarSecond, data.getSimplePersonDetail().getAvatarPath());
                    break;
                case 3:
                    likeAvatarThird.setVisibility(View.VISIBLE);
                    loadAvatar(likeAvatarThird, data.getSimplePersonDetail().getAvatarPath());
                    break;
            }
        }
    }

    private void loadAvatar(FlowImageView flowImageView, String url) {
        // The stored avatar path is first turned into a private URL for the AVATAR server type,
        // and the image is loaded only once that URL arrives.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, url,
                resolvedUrl -> ImageLoadUtils.load((ImageView) flowImageView, (Object) resolvedUrl));
    }

    /**
     * Sends two requests one after the other without waiting, so each card fills on its own.
     * callBack1 gets the feed-like ranks with the talent overview, and callBack2 gets the red
     * ranks with the red overview.
     */
    private void loadRankData(Action2<List<ItemStarRankDetailEntity>, String> callBack1, Action2<List<ItemStarRankDetailEntity>, String> callBack2) {
        FlowApplication.getHttpManager().getHomeFeedService()
                .getTalentTopThreeData().enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object result) {
                handleTalentResponse((CurrentTagRankDataResponse) result);
            }

            public void handleTalentResponse(CurrentTagRankDataResponse result) {
                // A null response or null data skips the callback, so the talent card keeps its
                // layout defaults.
                if (result != null && result.getData() != null) {
                    callBack1.call(result.getData().getFeedLikeRanks(), result.getData().getTalentOverview());
                }
            }

        });
        SharedPreferenceProvider sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        GeoLocation geoLocation =
                sharedPreferenceProvider.getHomePageDataProvider().getCacheLocation();
        long currentUserId =
                sharedPreferenceProvider.getUserInfoDataProvider().getCurrentUserId();
        // Without a cached location, or when its name is empty, the request sends "" as the
        // location name.
        RankTagRequest request =
                new RankTagRequest(currentUserId,
                        geoLocation == null || TextUtils.isEmpty(geoLocation.getName()) ? "" : geoLocation.getName());
        FlowApplication.getHttpManager().getHomeFeedService().getLikeTopThreeData(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object result) {
                        handleLikeResponse((CurrentTagRankDataResponse) result);
                    }

                    public void handleLikeResponse(CurrentTagRankDataResponse result) {
                        // The like callback also needs a non-null red-rank list; the overview may
                        // still be null, and setupLikeRank then returns early.
                        if (result != null && result.getData() != null && result.getData().getRedRanks() != null) {
                            callBack2.call(result.getData().getRedRanks(), result.getData().getRedOverview());
                        }
                    }

                });

    }
}
