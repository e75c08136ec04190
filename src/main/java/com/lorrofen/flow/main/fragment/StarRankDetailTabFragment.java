/*
 * Shows a ranked list split into keyword tabs, with one ItemStarRankDetailFragment per tag the
 * server returns and a header that depends on where the page was opened from. initView binds the
 * views, registers with EventBus and reads the source type from the activity intent. loadData then
 * reads the channel id, sets the header and requests tags from either the recommend-rank endpoint
 * or the subject endpoint, depending on that type. Both responses go through handleTagsResponse,
 * which stores the help-rank state before updating the title and building the tabs.
 * Follow-relation events are passed on to every child page.
 */
package com.lorrofen.flow.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.rank.request.RankTagRequest;
import com.lorrofen.flow.data.model.rank.response.StarRankTagsResponse;
import com.lorrofen.flow.data.model.type.RecommendChannelType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecommendChannelUtils;
import com.flyco.tablayout.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StarRankDetailTabFragment extends AsyncLoadFragment {

    @Bind(R.id.tab)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    CommonViewPager viewPager;
    @Bind(R.id.text_star_rank_title)
    TextView textStarRankTitle;
    @Bind(R.id.text_star_rank_title_sub)
    TextView textStarRankTitleSub;

    /**
     * Read from the intent in loadData and defaults to 0 when the extra is missing; it drives the
     * header and title and is passed to every child page.
     */
    private int channelId;
    /**
     * Comes from the tags response; it has to be stored before updateTitle and setupTabs, because
     * isHelpRankEnabled and each child's newInstance read it.
     */
    private int helpRankState;
    /**
     * Child pages in tab order, so index i matches titleTags.get(i) and the pager position i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Overwritten in initView with the intent extra whenever an activity is attached.
     */
    private StarRankDetailTabActivity.PageFromType pageFromType = StarRankDetailTabActivity.PageFromType.RECOMMEND;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_rank_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Unregistered in onDestroyView, so events arrive only while the bound views, tabLayout
        // included, are non-null.
        EventBus.getDefault().register(this);
        if(getActivity() != null) {
            // The extra must hold a PageFromType; any other serializable value makes this cast
            // throw ClassCastException.
            pageFromType = (StarRankDetailTabActivity.PageFromType) getActivity().getIntent()
                .getSerializableExtra("key_page_from_type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The range check only passes once tabs exist: before setupTabs the list is empty, so 0 < 0
     * fails and nothing runs. After that, every child is updated, not only the current tab, and
     * all pages are kept alive by the offscreen limit.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        int position = tabLayout.getCurrentTab();
        if (position >= 0 && position < fragments.size()) {
            //关注状态有更新回调到每个ItemStarRankDetailFragment，遍历更新对应用户关注状态
            for (BaseFragment baseFragment : fragments) {
                if (baseFragment instanceof ItemStarRankDetailFragment) {
                    ((ItemStarRankDetailFragment) baseFragment).updateFollowRelation(event.getTargetUserId());
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // loadData can run after the host is closing; bailing out here avoids reading its intent.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        channelId = getActivity().getIntent().getIntExtra("key_channel_id", 0);
        // The header depends only on the channel and source, so it is set now; the title waits for
        // helpRankState from the response.
        updateHeader(channelId);
        if(pageFromType == StarRankDetailTabActivity.PageFromType.RECOMMEND) {
            loadRecommendTags();
        } else {
            loadSubjectTags();
        }
    }

    private void loadRecommendTags() {
        // A missing cached location, or one with an empty name, sends an empty position string.
        GeoLocation geoLocation = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().getCacheLocation();
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        String starRankTag = getActivity().getIntent().getStringExtra("key_star_rank_tag");
        // A null tag extra becomes "", so the request never carries null.
        starRankTag = TextUtils.isEmpty(starRankTag) ? "" : starRankTag;
        String position = "";
        if(geoLocation != null) {
            if (!TextUtils.isEmpty(geoLocation.getName())) {
                position = geoLocation.getName();
            }
        }
        RankTagRequest request = new RankTagRequest(starRankTag, userId, position, channelId);
        CommonPostBody commonPostBody = new CommonPostBody(request);
        // Only the success callback is overridden; the result goes to the same handler as the
        // subject path.
        FlowApplication.getHttpManager().getHomeFeedService().getAfterSortRankTagsData(commonPostBody).enqueue(new RepeatLoginResponseListener<StarRankTagsResponse>() {
            @Override
            public void handleResponse(StarRankTagsResponse response) {
                handleTagsResponse(response);
            }
        });
    }

    private void loadSubjectTags() {
        // The subject tab request sends only an empty SimpleRequest body, so the channel id and
        // keyword are not used here.
        FlowApplication.getHttpManager().getSubjectService().getSubjectTab(new CommonPostBody(new SimpleRequest()))
            .enqueue(new RepeatLoginResponseListener<StarRankTagsResponse>() {
            @Override
            public void handleResponse(StarRankTagsResponse response) {
                handleTagsResponse(response);
            }
        });
    }

    private void handleTagsResponse(StarRankTagsResponse response) {
        // When data is null, the state, title and tabs stay unchanged.
        if (response.getData() != null) {
            helpRankState = response.getData().getHelpRankState();
            updateTitle(channelId);
            setupTabs(response.getData().getTags());
        }
    }

    private void setupTabs(final List<String> titleTags) {
        // The async callback can arrive after the activity has started finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A null or empty tag list builds no pages and leaves the pager without an adapter.
        if (CollectionUtils.isEmpty(titleTags)) {
            return;
        }
        // The cast requires the host to be a BaseSwipeBackActivity, whose swipe-back layout is
        // told the current page below.
        final BaseSwipeBackActivity activity = (BaseSwipeBackActivity) getActivity();
        for (int i = 0; i < titleTags.size(); i++) {
            // The pages share channel, help state and source and differ only in keyword and rank
            // type, which is the tab index: the first tag gets 0, the second 1.
            ItemStarRankDetailFragment fragment = ItemStarRankDetailFragment.newInstance(channelId, helpRankState, pageFromType);
            fragment.setKeyword(titleTags.get(i));
            fragment.setRankType(i);
            fragments.add(fragment);
        }
        // For example, a single tag hides the tab strip, but its one page is still shown.
        tabLayout.setVisibility(titleTags.size() <= 1 ? View.GONE : View.VISIBLE);
        viewPager.setCanScroll(true);
        TabPagerAdapter adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), fragments, titleTags);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On every scroll callback, this passes the left-hand page index and the page
                // count to the swipe-back layout.
                activity.getSwipeBackLayout().setPagePosition(position, fragments.size());
            }
        });
        // SlidingTabLayout.setViewPager takes the titles as an array, so the list is copied in
        // order.
        String[] tabTitles = new String[titleTags.size()];
        for (int i = 0; i < titleTags.size(); i++) {
            tabTitles[i] = titleTags.get(i);
        }
        tabLayout.setViewPager(viewPager, tabTitles);
        // Marks the first tab as selected to match the pager's initial page.
        tabLayout.onPageSelected(0);
        // Keeps every page alive, so switching tabs does not recreate pages and follow updates
        // reach them all.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Reports the starting position before any scroll event has happened.
        activity.getSwipeBackLayout().setPagePosition(0, fragments.size());
    }

    private void updateTitle(int channelId) {
        // Without a title bar, the header text views are left untouched as well.
        if(getTitleBar() == null) {
            return;
        }

        switch (pageFromType) {
            case RECOMMEND:
                // Only a university or school channel whose helpRankState passes isChannelTypeOne
                // gets the rules button and the school subtitle; other recommend channels keep the
                // layout's defaults.
                if(isHelpRankEnabled(channelId)) {
                    showRankRuleButton();
                    textStarRankTitle.setVisibility(View.GONE);
                    textStarRankTitleSub.setText(ResourceUtils.getString(R.string.text_star_rank_school_sub_title));
                }
                break;
            case SUBJECT:
                // Hides the same two views that updateHeader already hid for SUBJECT, so repeating
                // it changes nothing.
                textStarRankTitle.setVisibility(View.GONE);
                textStarRankTitleSub.setVisibility(View.GONE);
                break;
        }
     }

    //根据页面来源设置标题栏
    private void updateHeader(int channelId) {
        if(getTitleBar() == null) {
            return;
        }

        switch (pageFromType) {
            case RECOMMEND:
                // For example, a university channel gets text_high_school followed by
                // text_star_rank, other school channels get text_campus followed by the same
                // suffix, and non-school channels keep the existing title.
                if(RecommendChannelUtils.isUniversityOrSchoolChannel(channelId)) {
                    String title = RecommendChannelType.get(channelId) == RecommendChannelType.RECOMMEND_TYPE_UNIVERSITY ?
                        ResourceUtils.getString(R.string.text_high_school) : ResourceUtils.getString(R.string.text_campus);
                    getTitleBar().getTitle().setText(String.format("%s%s", title, ResourceUtils.getString(R.string.text_star_rank)));
                }
                break;
            case SUBJECT:
                getTitleBar().getTitle().setText(ResourceUtils.getString(R.string.text_rank_list));
                textStarRankTitle.setVisibility(View.GONE);
                textStarRankTitleSub.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isHelpRankEnabled(int channelId) {
        return RecommendChannelUtils.isUniversityOrSchoolChannel(channelId) &&
            RecommendChannelUtils.isChannelTypeOne(helpRankState);
    }

    private void showRankRuleButton() {
        // The throttled listener opens the rules page in a web view titled with the rank-rule
        // string.
        FeedViewUtils.setThrottledClickListener(getTitleBar().getRightText(), aVoid -> {
            // The rules page is served from the web host, so it follows the current
            // environment.
            String url = ServerUrls.getWebUrl(true, false) + "/web/static-pages/school-rank-rules.html";
            WebViewPageActivity.start(getActivity(), ResourceUtils.getString(R.string.text_rank_rule), url);
        });

        getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.color_153_153_153));
        // TextView.setTextSize(float) uses sp units, so this is 13sp.
        getTitleBar().getRightText().setTextSize(13);
        getTitleBar().getRightText().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_rank_rule));
    }
}
