package com.lorrofen.flow.tool.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.search.response.SearchMusicResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.tool.adapter.AddMusicDetailAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.AddMusicDetailModel;
import com.lorrofen.flow.tool.mvp.model.ItemAddMusicConfirmModel;
import com.lorrofen.flow.tool.mvp.model.ItemAddMusicDetailModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Music lists of the add-music screen: loads the hot music, searches by key page by page into the
 * adapter, and keeps the confirm row right below the music the user picked.
 */
public class MusicSearchPresenter {

    private static final int PAGE_SIZE = 20;

    private final AddMusicDetailAdapter adapter;
    private String searchKey;
    private int pageNo = 1;

    public MusicSearchPresenter(AddMusicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public interface MusicSearchCallback {
        void onMusicLoaded(List<ItemMusicInfoDataEntity> list);
    }

    /**
     * Loads the first page of hot music and hands it to the callback.
     */
    public void setCallback(final MusicSearchCallback callback) {
        FlowApplication.getHttpManager().getMusicService().getHotMusicDataList(PAGE_SIZE, 1)
                .enqueue(new RepeatLoginResponseListener<SearchMusicResponse>(true) {
                    @Override
                    public void success(SearchMusicResponse response) {
                        callback.onMusicLoaded(getMusicList(response));
                    }
                });
    }

    /**
     * A new key replaces the rows with its first page; the same key again loads its next page.
     * Blank keys load nothing.
     */
    public void search(final String key, final PullRecyclerView recyclerView, final ProgressBar progressBar) {
        if (!TextUtils.equals(key, searchKey)) {
            searchKey = key;
            pageNo = 1;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final int requestPageNo = pageNo;
        if (requestPageNo == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        FlowApplication.getHttpManager().getMusicService().searchMusicByKey(key, PAGE_SIZE, requestPageNo)
                .enqueue(new RepeatLoginResponseListener<SearchMusicResponse>(true) {
                    @Override
                    public void success(SearchMusicResponse response) {
                        // Answers for a key that was edited away meanwhile are dropped.
                        if (!TextUtils.equals(key, searchKey)) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        recyclerView.refreshData(true);
                        List<AddMusicDetailModel> rows = adapter.getData();
                        if (requestPageNo == 1) {
                            rows.clear();
                        }
                        for (ItemMusicInfoDataEntity musicInfo : getMusicList(response)) {
                            ItemAddMusicDetailModel model = new ItemAddMusicDetailModel(musicInfo);
                            model.setSearchKey(key);
                            rows.add(model);
                        }
                        pageNo = requestPageNo + 1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(int errorCode) {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.refreshData(false);
                    }
                });
    }

    /**
     * Puts the confirm row for musicId right below its row, removing the confirm row of an earlier
     * pick; picking the same music again leaves the list as it is.
     */
    public void selectMusic(String musicId, SendFeedInfoData sendFeedInfoData) {
        List<AddMusicDetailModel> rows = adapter.getData();
        Iterator<AddMusicDetailModel> iterator = rows.iterator();
        while (iterator.hasNext()) {
            AddMusicDetailModel row = iterator.next();
            if (row instanceof ItemAddMusicConfirmModel) {
                if (TextUtils.equals(((ItemAddMusicConfirmModel) row).getMusicInfoData().getMusicId(), musicId)) {
                    return;
                }
                iterator.remove();
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            AddMusicDetailModel row = rows.get(i);
            if (row instanceof ItemAddMusicDetailModel
                    && TextUtils.equals(((ItemAddMusicDetailModel) row).getItemMusicInfoData().getMusicId(), musicId)) {
                rows.add(i + 1, new ItemAddMusicConfirmModel(((ItemAddMusicDetailModel) row).getItemMusicInfoData(), sendFeedInfoData));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static List<ItemMusicInfoDataEntity> getMusicList(SearchMusicResponse response) {
        if (response == null || response.getData() == null || response.getData().getData() == null) {
            return new ArrayList<>();
        }
        return response.getData().getData();
    }
}
