/*
 * Lets the user pick music for a feed from two tabs, hot music and history, or from a live search
 * list. initView parses the feed data from the activity intent. setupViews then builds the search
 * adapter, its presenter and the two tab fragments, and setupListeners wires the pager, the text
 * box and the clear icon. Non-empty text swaps the tabs for the search list. Playback stops on tab
 * change, text change, view destruction and close.
 */
package com.lorrofen.flow.tool.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.json.JsonParser;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.tool.adapter.AddMusicDetailAdapter;
import com.lorrofen.flow.tool.helper.MusicSearchPresenter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.AddMusicDetailModel;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddMusicWithFeedFragment extends AsyncLoadFragment {

    /**
     * The titles are resolved once, when the class loads, and feed both the pager adapter and the
     * tab strip.
     */
    private static String[] tabTitles = {ResourceUtils.getString(R.string.text_hot_music), ResourceUtils.getString(R.string.text_history_record)};
    SendFeedInfoData sendFeedInfo;

    @Bind(R.id.edit_add_music)
    EditText editAddMusic;
    @Bind(R.id.image_clear_input)
    ImageView imageClearInput;
    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    CommonViewPager viewPager;
    @Bind(R.id.recyclerView_search_music)
    PullRecyclerView recyclerViewSearchMusic;
    @Bind(R.id.text_search_music_tip)
    TipTextView tipSearchMusic;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * canShowTip allows one tip per text change, and tipShowCount caps how many tips appear in
     * this fragment's lifetime.
     */
    private boolean canShowTip = true;
    private int tipShowCount;

    private AddMusicDetailFragment hotMusicFragment;
    AddMusicDetailFragment historyMusicFragment;
    MusicSearchPresenter searchPresenter;
    AddMusicDetailAdapter searchAdapter;

    /**
     * Fills the hot tab 300 ms after the presenter delivers a list, using the feed data parsed in
     * initView.
     */
    private MusicSearchPresenter.MusicSearchCallback hotMusicCallback = list ->
            ThreadUtils2.postDelayed(() -> hotMusicFragment.setMusicList(list, sendFeedInfo), 300L);

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The feed data arrives as JSON under key_send_feed_info in the hosting activity's intent.
        sendFeedInfo = JsonParser.getInstance().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        // 弹出输入框
        MiscUtils.focusEditText(getActivity(), editAddMusic);
        // setupViews must run first, because setupListeners uses the presenter and adapter it
        // creates.
        setupViews();
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_music_with_feed;
    }

    @Override
    protected void loadData() {
        // Registers the hot-music callback with the search presenter that setupViews created.
        searchPresenter.setCallback(hotMusicCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicServiceHelper.stop();
    }

    public void setupTitleBar(CustomTitleBarItem titleBarItem) {
        titleBarItem.getLeftIcon().setImageResource(R.drawable.icon_close);
        titleBarItem.getLeftIcon().setPadding(ViewUtils.dp2px(17.0F), ViewUtils.dp2px(17.0F), ViewUtils.dp2px(17.0F), ViewUtils.dp2px(17.0F));
        titleBarItem.getLeftIcon().setOnClickListener(v -> {
            MusicServiceHelper.stop();
            KeyboardUtils.hideKeyboard(getActivity(), editAddMusic);
            ActivityUtils.finishActivity(getActivity());
        });
    }


    private void setupViews() {
        if (getActivity() == null) return;
        // The search list has its own adapter and presenter, separate from those inside each tab
        // fragment.
        searchAdapter = new AddMusicDetailAdapter();
        searchAdapter.setData(new ArrayList<AddMusicDetailModel>());
        searchPresenter = new MusicSearchPresenter(searchAdapter);

        hotMusicFragment = AddMusicDetailFragment.newInstance();
        historyMusicFragment = AddMusicDetailFragment.newInstance();

        // Page 0 is hot music and page 1 is history, matching the order of tabTitles.
        viewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(),
                Arrays.asList(new BaseFragment[]{hotMusicFragment, historyMusicFragment}), Arrays.asList(tabTitles)));

        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.onPageSelected(0);

        recyclerViewSearchMusic.setCanRefresh(false);
        // Unlike the tab lists, the search list can load more; its load-more listener repeats the
        // search with the current trimmed text.
        recyclerViewSearchMusic.setCanLoadMore(true);
        recyclerViewSearchMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSearchMusic.setAdapter(searchAdapter);
        recyclerViewSearchMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(AddMusicWithFeedFragment.this.getActivity(), editAddMusic);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                handleScrollTip(recyclerView, dy);
            }
        });

        searchAdapter.setListener(musicId -> searchPresenter.selectMusic(musicId, sendFeedInfo));
    }


    // 向下滑过一屏可见的条目后, 提示搜索音乐
    private void handleScrollTip(RecyclerView recyclerView, int dy) {
        // Estimates how many 86 dp items fit beside 96 dp plus 114 px. For example, with a 1080 px
        // width and 3 px per dp: itemWidth is 258, remainWidth is 1080 - 288 - 114 = 678, and
        // itemCountInRow is 678 / 258 = 2. The tip can then show once the first visible item is at
        // position 2 or later.
        int itemWidth = ScreenUtils.dp2px(86.0F);
        int remainWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(96.0F) - 114;
        int itemCountInRow = remainWidth / itemWidth;
        int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Only downward or zero scroll deltas count, and never while the first item is visible.
        if (firstItemPosition != 0 && dy >= 0) {
            if (firstItemPosition >= itemCountInRow) {
                // Because tipShowCount must be 2 or less, the tip shows at most three times in
                // all; canShowTip is reset only by a text change.
                if (tipSearchMusic.getVisibility() != View.VISIBLE && tipShowCount <= 2 && canShowTip) {
                    canShowTip = false;
                    tipShowCount++;
                    tipSearchMusic.setTipStagnateDuration(3000L);
                    tipSearchMusic.show(getString(R.string.text_search_music_tip));
                }
            }
        }
    }

    private void setupListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching tabs stops playback. Page 0 re-registers the hot callback, and any
                // other page reloads history.
                MusicServiceHelper.stop();
                if (position == 0) {
                    searchPresenter.setCallback(hotMusicCallback);
                } else {
                    loadMusicHistory();
                }
            }
        });
        editAddMusic.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MusicServiceHelper.stop();
                canShowTip = true;
                // The search runs on every text change, including when the trimmed text is empty.
                searchPresenter.search(s.toString().trim(), recyclerViewSearchMusic, progressBar);
                imageClearInput.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.INVISIBLE : View.VISIBLE);

                // Empty trimmed text shows the tabs and hides the search list; any other text does
                // the reverse.
                tabLayout.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.VISIBLE : View.GONE);
                viewPager.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.VISIBLE : View.GONE);

                recyclerViewSearchMusic.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
                // Once the search list is hidden, its results are cleared and the list is redrawn
                // empty.
                if (recyclerViewSearchMusic.getVisibility() == View.GONE) {
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });

        imageClearInput.setOnClickListener(v -> {
            // Clearing the text also fires onTextChanged, which hides the search list; results are
            // cleared here as well.
            editAddMusic.getText().clear();
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        });
        recyclerViewSearchMusic.setLoadMoreListener(() -> searchPresenter.search(editAddMusic.getText().toString().trim(), recyclerViewSearchMusic, progressBar));
    }

    private void loadMusicHistory() {
        // History comes from the shared-preference provider as a raw list and reaches the history
        // tab 300 ms later.
        List historyList = FlowApplication.getSharedPreferenceProvider().getMusicHistoryRecordDataProvider().getMusicHistoryRecordList();
        Runnable historyloadRunnable = () -> historyMusicFragment.setMusicList(historyList, sendFeedInfo);
        ThreadUtils2.postDelayed(historyloadRunnable, 300L);
    }
}
