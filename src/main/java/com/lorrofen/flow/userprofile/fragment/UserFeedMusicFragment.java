/*
 * Shows a user's music feed as a vertical list that loads more pages but does not refresh, taking
 * pages from a shared UserProfileViewModel and falling back to UserProfileCache when offline.
 * loadPage asks the view model for the page at nextCursor. The observer registered in
 * bindViewModel then receives the response, refreshes the cache, drops music ids already shown and
 * appends rows. nextCursor and musicIds are shared by every path: cursor 0 is the first page and
 * rebuilds the list, and -1 means no page remains. bindViewModel must run before loads reach the
 * view model, because loadPage returns early while viewModel is null.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllMusicsResponse;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.adapter.UserFeedMusicAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemDivider24DPModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemMusicEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemMusicWallModel;
import com.lorrofen.flow.userprofile.mvp.model.MusicWallModel;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class UserFeedMusicFragment extends BaseFragment {

    @Bind(R.id.recyclerView_music)
    PullRecyclerView recyclerViewMusic;


    /**
     * Each music entry becomes two rows, a music row followed by a divider, while the empty state
     * adds a single empty row.
     */
    UserFeedMusicAdapter adapter;
    private Callback2<Integer> countListener;
    private UserProfileViewModel viewModel;

    boolean loaded;
    /**
     * Cursor of the next page to request: 0 for the first page, -1 once paging has ended,
     * otherwise the server's next value.
     */
    int nextCursor;
    /**
     * Ids of music already added to the adapter; removeDuplicates drops repeats against it, and it
     * is cleared whenever the list is rebuilt from scratch.
     */
    HashSet<String> musicIds = new HashSet<>();

    public void setCountListener(Callback2<Integer> countListener) {
        this.countListener = countListener;
    }

    public static UserFeedMusicFragment newInstance(long userId) {
        UserFeedMusicFragment fragment = new UserFeedMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void bindViewModel(UserProfileViewModel viewModel, long userID) {
        this.viewModel = viewModel;
        // Every response stops the refresh indicator, even a null one; only responses that carry a
        // payload change the list.
        viewModel.getFeedMusicData().observe(this, resource -> {
            recyclerViewMusic.stopRefreshing();
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                recyclerViewMusic.getRecyclerView().setNestedScrollingEnabled(true);
                UserFeedAllMusicsResponse.UserFeedAllMusicsData data = resource.data.getData();
                // Only an empty first page shows the empty state. An empty later page takes the
                // else branch, where the empty list sets nextCursor to -1 and ends paging.
                if (CollectionUtils.isEmpty(data.getList()) && nextCursor == 0) {
                    showEmptyState();
                } else {
                    List<ItemMusicDataEntity> itemMusicDatas = resource.data.getData().getList();
                    // On the user's own profile, a first page received while online deletes the
                    // cached music and saves this page once the delete completes.
                    if (nextCursor == 0 && NetworkUtils.isNetworkAvailable(ContextHolder.getContext())
                            && ProfileHelper.isSelf(userID)) {
                        UserProfileCache.getInstance().deleteMusicByUser(userID,
                                ignored -> UserProfileCache.getInstance().saveMusicList(userID, itemMusicDatas));
                    }
                    // Every page received while online is also saved here, independently of the
                    // first-page branch above.
                    if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                        UserProfileCache.getInstance().saveMusicList(userID, itemMusicDatas);
                    }
                    // Filtering runs before nextCursor is updated, so removeDuplicates still sees
                    // the cursor of the page that was just requested.
                    removeDuplicates(itemMusicDatas);
                    // Example: next 40 with a non-empty list stores 40, while next 0 or an empty
                    // list stores -1, after which loadPage returns without loading.
                    nextCursor = data.getNext() != 0 && !CollectionUtils.isEmpty(data.getList())
                            ? resource.data.getData().getNext() : -1;
                    appendMusics(itemMusicDatas, userID, data.getTotal());
                    loaded = true;
                }
            }
        });
    }

    /**
     * Divider and empty rows are ignored; the method is true only when some row has type
     * ITEM_MUSIC.
     */
    public boolean hasMusicItems() {
        if (adapter == null || !ObjectUtils.isNotEmpty(adapter.getData())) {
            return false;
        }

        for (MusicWallModel model : adapter.getData()) {
            if (model != null && model.getMusicItemType() == MusicWallModel.ItemType.ITEM_MUSIC) {
                return true;
            }
        }

        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_feed_music;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        loadData(true);
    }

    /**
     * When online, loads the page at nextCursor directly. When offline, builds rows from the
     * user's cached music: false wipes the current rows and ids first, while true appends and then
     * still calls loadPage.
     */
    public void loadData(boolean loadData) {
        if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            loadPage(nextCursor);
        } else {
            final long userId = getArguments().getLong("key_user_id");
            UserProfileCache.getInstance().fetchMusicList(userId, musicEntities -> {
                List<ItemMusicDataEntity> itemMusicDatas = new ArrayList<>();
                for (UserFeedMusic musicEntity : musicEntities) {
                    itemMusicDatas.add(new ItemMusicDataEntity(musicEntity));
                }
                if (!loadData) {
                    musicIds.clear();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (CollectionUtils.isEmpty(itemMusicDatas)) {
                    showEmptyState();
                } else {
                    appendMusics(itemMusicDatas, userId, itemMusicDatas.size());
                }
                if (loadData) {
                    loadPage(nextCursor);
                }
            });
        }
    }


    public void loadPage(int cursor) {
        nextCursor = cursor;
        // Nothing is requested once paging has ended, or before bindViewModel or initRecyclerView
        // has run, and the refresh indicator is stopped in that case.
        if (nextCursor == -1 || this.viewModel == null || adapter == null) {
            if (recyclerViewMusic != null) {
                recyclerViewMusic.stopRefreshing();
            }
            return;
        }
        // Reloading the first page online clears the rows and the known ids, so the response
        // replaces the list instead of being filtered out as duplicates.
        if(cursor == 0 && NetworkUtils.isNetworkAvailable(ContextHolder.getContext())){
            musicIds.clear();
            CollectionUtils.nullToEmpty(adapter.getData()).clear();
            adapter.notifyDataSetChanged();
        }
        long userId = getArguments().getLong("key_user_id");
        viewModel.loadFeedMusics(userId, cursor);
    }

    /**
     * 没有内容展示空白的Item
     */
    public void showEmptyState() {
        // The empty row is appended to the rows already present rather than replacing them.
        List<MusicWallModel> musicModels = CollectionUtils.nullToEmpty(adapter.getData());
        musicModels.add(new ItemMusicEmptyModel());
        adapter.setData(musicModels);
        //禁止recyclerView的滚动
        recyclerViewMusic.getRecyclerView().setNestedScrollingEnabled(false);
        if (countListener != null) {
            countListener.call(0);
        }
    }

    private void initRecyclerView() {
        adapter = new UserFeedMusicAdapter();
        adapter.setData(new ArrayList<>());
        recyclerViewMusic.getRecyclerView().setClipToPadding(false);
        // Adds 16dp of padding on the left and 17dp on the right; because clipToPadding is off,
        // rows still draw across the padded area.
        recyclerViewMusic.getRecyclerView().setPadding(ViewUtils.dpToPxFromApp(16), 0, ViewUtils.dpToPxFromApp(17), 0);
        recyclerViewMusic.setAdapter(adapter);
        //不支持刷新，只支持加载更多
        recyclerViewMusic.setCanRefresh(false);
        recyclerViewMusic.setCanLoadMore(true);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMusic.setLoadMoreListener(() -> loadPage(nextCursor));
    }

    /**
     * Each entity adds two rows, so the inserted range is twice the entity count: with 3 existing
     * rows and 2 entities, the notified range starts at 3 and has length 4. cursorAfter goes
     * unchanged to the count listener.
     */
    final void appendMusics(List<ItemMusicDataEntity> itemMusicDatas, long userID, int cursorAfter) {
        List<MusicWallModel> adapterData = adapter.getData();
        int originalSize = adapterData.size();

        for (int i = 0; i < itemMusicDatas.size(); i++) {
            musicIds.add(itemMusicDatas.get(i).getMusicId());
            adapterData.add(new ItemMusicWallModel(itemMusicDatas.get(i), userID));
            adapterData.add(new ItemDivider24DPModel());
        }
        adapter.notifyItemRangeInserted(originalSize, adapterData.size() - originalSize);
        countListener.call(cursorAfter);
    }

    private void removeDuplicates(List<ItemMusicDataEntity> itemMusicDatas) {
        // Filtering is skipped when musicIds satisfies ObjectUtils.isEmpty2, the adapter already
        // has rows and the requested page is not the first. Otherwise every entity whose id was
        // already shown is removed in place.
        if (ObjectUtils.isEmpty2(musicIds) && adapter.getData().size() > 0 && nextCursor != 0) {
            return;
        }
        for (Iterator<ItemMusicDataEntity> iterator = itemMusicDatas.iterator(); iterator.hasNext(); ) {
            ItemMusicDataEntity dataEntity = iterator.next();
            if(musicIds.contains(dataEntity.getMusicId())){
                iterator.remove();
            }
        }
    }
}
