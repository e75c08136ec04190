/*
 * Shows a subject's detail screen: an intro block, two feed tabs in a pager under a collapsing app
 * bar, a floating send-feed button and a share button passed in through bindShareButton. initViews
 * binds the views, then loadIntentData reads the subject and source from the host activity's
 * intent and builds the helpers, then initListeners builds the pager and attaches the scroll and
 * refresh listeners. Each tab's SubjectFeedFragment calls back into onFeedScrolled and
 * onDetailLoaded, which fade the send button and fill in the share config, share URL and intro
 * text. Share clicks read topicConfigs and shareUrl, so they do nothing until a detail with those
 * values has loaded.
 */
package com.lorrofen.flow.subject.fragement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.GsonProvider;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.main.fragment.SubjectFeedFragment;
import com.lorrofen.flow.share.SubjectDetailShare;
import com.lorrofen.flow.subject.active.AddSubjectPresenter;
import com.lorrofen.flow.subject.active.SubjectIntroHolder;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailIntroduceModel;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.widget.FlowSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SubjectDetailsNewFragment extends BaseFragment implements SubjectFeedFragment.SubjectFeedCallback{

    @Bind(R.id.swipe_refresh_layout)
    FlowSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.icon_send_feed)
    ImageView iconSendFeed;

    @Bind(R.id.subject_detail_introduce)
    LinearLayout llDetailIntroduce;

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.driver_line)
    View driverLine;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private TabPagerAdapter pagerAdapter;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    ArrayList<BaseFragment> fragments;

    private ArrayList<String> tabTitles;

    private String pageSource;

    private ImageView shareButton;

    String subjectName;

    String shareUrl;

    private AddSubjectPresenter subjectHelper;

    private SubjectIntroHolder introduceView;

    /**
     * Draft state is not read at startup; the send-button click rereads all four fields from
     * draftPrefs.
     */
    SharedPreferences draftPrefs;
    SendFeedInfoData draftFeedInfo;
    boolean hasDraft;
    List<ItemFeedDataEntity.BrandTag> draftBrandTags;

    /**
     * Passed to subjectHelper.mapShareChannelConfigs on each loaded detail and read by the share
     * dialog; a share click does nothing while this map is empty.
     */
    Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigs = new HashMap<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_detail_new;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Order matters: initViewPager inside initListeners puts subjectName into each tab's
        // arguments, so loadIntentData must run first.
        loadIntentData();
        initListeners();
        // Opened last because it is read only inside the send-button click, so it only has to be
        // set before the first click.
        draftPrefs = getActivity().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, with pageSource left null if the intent had no "key_page_sf"
        // extra.
        FlowUBCPageShow.subjectDetailShow(pageSource);
    }

    public void bindShareButton(ImageView button) {
        shareButton = button;
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens one dialog; the second lambda takes stream errors so they do not surface as
        // unhandled.
        RxView.clicks(button).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (CollectionUtils.isNotEmpty(topicConfigs) && ResourceUtils.isNotEmpty(shareUrl)) {
                SubjectDetailShare.getInstance().showShareDialog(getActivity(), topicConfigs, shareUrl, 2);
            }
        }, throwable -> {
            // click errors are ignored
        });
    }

    private void loadIntentData() {
        // Without an activity or intent, pageSource and subjectName stay null and the tabs get a
        // null subject name.
        if (getActivity() != null && getActivity().getIntent() != null) {
            pageSource = getActivity().getIntent().getStringExtra("key_page_sf");
            subjectName = getActivity().getIntent().getStringExtra("params_subject_name_key");
        }
        subjectHelper = AddSubjectPresenter.newInstance(getActivity());
        // The holder wraps llDetailIntroduce, so the views must already be bound here.
        introduceView = new SubjectIntroHolder(llDetailIntroduce);

        iconSendFeed.setOnClickListener(view -> {
            // Reread on every click, so a draft saved since the previous click is picked up.
            hasDraft = draftPrefs.getBoolean("key_preview_feed_user_draft_flag", false);
            draftFeedInfo = GsonProvider.getGson()
                    .fromJson(draftPrefs.getString("key_preview_feed_user_draft", ""), SendFeedInfoData.class);
            draftBrandTags = GsonProvider.getGson()
                    .fromJson(draftPrefs.getString("key_preview_feed_user_draft_brandsStr", ""),
                            new TypeToken<List<ItemFeedDataEntity.BrandTag>>() {}.getType());
            // The draft is resumed only when its flag is set and its JSON parsed to an object;
            // otherwise the camera tool opens for this subject, tagged with the action type for a
            // successful send from the topic button.
            if (hasDraft && draftFeedInfo != null) {
                NewSendFeedPreviewActivity.startWithData(getActivity(), draftFeedInfo);
            } else {
                SendFeedStatisticsData statisticsData = new SendFeedStatisticsData();
                statisticsData.setActionType(PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON_SEND_SUCCESS);
                CameraToolTabActivity.start(getActivity(), subjectName, statisticsData, CameraToolFromPageType.FROM_SUBJECT);
                // The click itself is reported only when the host is a SubjectDetailActivity.
                if (getActivity() instanceof SubjectDetailActivity) {
                    ((SubjectDetailActivity) getActivity())
                            .reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON, "");
                }
            }
        });
        // Turns off the host activity's swipe-back gesture for as long as this screen is shown.
        if(getActivity()!=null && getActivity() instanceof SubjectDetailActivity){
            ((SubjectDetailActivity) getActivity()).getSwipeBackLayout().disableSwipeBack();
        }
    }

    private void initListeners() {
        initViewPager();
        // lastOffset moves only when a change passes a threshold, so small steps add up: from 0,
        // offsets -10 and -20 report nothing, then -33 differs by 33 > 32.5 and reports -33.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = verticalOffset - lastOffset;
                // Collapsing needs more than 32.5 px and expanding more than 25 px; these match
                // the checks in onFeedScrolled, so every value passed from here meets one of them.
                if (offset < 0 && Math.abs(offset) > 25 + 7.5) {
                    lastOffset = verticalOffset;
                    onFeedScrolled(offset);
                } else if (offset > 0 && Math.abs(offset) > 25) {
                    lastOffset = verticalOffset;
                    onFeedScrolled(offset);
                }
                // App bar offsets run from 0 down to minus the scroll range, so pull-to-refresh is
                // enabled only while the bar is fully expanded.
                swipeRefreshLayout.setEnabled(verticalOffset >= 0);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Example: with a scroll range of 300, the bar is fully collapsed at offset -300;
                // the divider then turns INVISIBLE and keeps its space in the layout.
                boolean completeCollapsed = Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange();
                driverLine.setVisibility(completeCollapsed ? View.INVISIBLE : View.VISIBLE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Without a network the spinner stops at once, but the current tab's refresh is still
            // requested.
            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Pager positions match list indexes because the adapter was built from this same
            // fragments list.
            BaseFragment currentFragment = fragments.get(viewPager.getCurrentItem());
            if (currentFragment instanceof SubjectFeedFragment) {
                ((SubjectFeedFragment) currentFragment).refresh();
            }
        });
    }

    @Override
    public void onFeedScrolled(int dy) {
        // Acts only when alpha is exactly 0 or 1, so while the button's alpha is in between,
        // neither showView nor hideView is called.
        if (dy < -25 - 7.5 && iconSendFeed.getAlpha() == 0) {
            subjectHelper.showView(iconSendFeed);
        } else if (dy > 25 && iconSendFeed.getAlpha() == 1) {
            subjectHelper.hideView(iconSendFeed);
        }
    }

    @Override
    public void onDetailLoaded(SubjectDetailResponse.SubjectDetail subjectDetail) {
        // The spinner is stopped first so it ends even when the detail is null or has no feed
        // items; in those cases the share data and intro are left unchanged.
        swipeRefreshLayout.setRefreshing(false);
        if (subjectDetail == null || CollectionUtils.isEmpty(subjectDetail.getFeedList())) {
            return;
        }

        // The share URL comes from the first topic config; the share button is shown only when
        // that URL is non-empty.
        SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean hotTopic = CollectionUtils.getFirstOrNull(subjectDetail.getTopicConfigInfo());
        if (hotTopic != null) {
            shareUrl = hotTopic.getShareUrl();
            shareButton.setVisibility(ResourceUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
        }
        subjectHelper.mapShareChannelConfigs(topicConfigs, subjectDetail.getTopicConfigInfo());

        SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean topic;
        // When the first config has no description, a new bean replaces it, so that config's user
        // id and nickname are not shown either.
        if (hasTopicDescription(subjectDetail)) {
            topic = CollectionUtils.getFirst(subjectDetail.getTopicConfigInfo());
        } else {
            topic = new SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean();
        }

        introduceView.bind(new SubjectDetailIntroduceModel(topic.getDescription(),
                topic.getMcUserId(),
                topic.getMcNickName()));
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Returns before creating the fragments list when the activity is missing or finishing.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // The two tabs differ only in subject type, 1 with the hot title and 2 with the newly
        // title; list order is tab order, and both report back to this fragment.
        Bundle bundle = new Bundle();
        bundle.putString("params_subject_name", subjectName);
        bundle.putInt("params_subject_type", 1);
        SubjectFeedFragment fragment = new SubjectFeedFragment();
        fragment.setListener(this);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        tabTitles.add(ResourceUtils.getString(R.string.text_hot));

        fragment = new SubjectFeedFragment();
        fragment.setListener(this);
        bundle = new Bundle();
        bundle.putString("params_subject_name", subjectName);
        bundle.putInt("params_subject_type", 2);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        tabTitles.add(ResourceUtils.getString(R.string.text_newly));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // With two pages this keeps both tab fragments in place, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // The array is sized to tabTitles, so toArray fills it directly.
        String[] tabs = new String[tabTitles.size()];
        tabLayout.setViewPager(viewPager, tabTitles.toArray(tabs));
        // Marks the first tab as selected at start.
        tabLayout.onPageSelected(0);
    }

    private boolean hasTopicDescription(SubjectDetailResponse.SubjectDetail subjectDetail) {
        // Because && short-circuits, getFirst(...).getDescription() runs only after the first two
        // checks have passed.
        return CollectionUtils.hasNonEmptyFirst(subjectDetail.getTopicConfigInfo())
                && CollectionUtils.getFirstOrNull(subjectDetail.getTopicConfigInfo())!=null
                && ResourceUtils.isNotEmpty(CollectionUtils.getFirst(subjectDetail.getTopicConfigInfo()).getDescription());
    }

}
