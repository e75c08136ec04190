/*
 * Shows one list of music items in a pull-list that neither refreshes nor loads more. initView
 * builds an adapter with an empty list and a search presenter over that adapter. setMusicList
 * later swaps the adapter's items for models that wrap the given entities, and sends item
 * selection to the presenter along with the given feed data. Any scroll that starts moving the
 * list hides the keyboard.
 */
package com.lorrofen.flow.tool.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.tool.adapter.AddMusicDetailAdapter;
import com.lorrofen.flow.tool.helper.MusicSearchPresenter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.AddMusicDetailModel;
import com.lorrofen.flow.tool.mvp.model.ItemAddMusicDetailModel;

import java.util.ArrayList;
import java.util.List;

public class AddMusicDetailFragment extends BaseFragment {

    @Bind(R.id.recyclerView_music_detail)
    PullRecyclerView recyclerViewMusicDetail;
    private AddMusicDetailAdapter adapter;
    MusicSearchPresenter musicPresenter;
    public static AddMusicDetailFragment newInstance() {
        return new AddMusicDetailFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        adapter = new AddMusicDetailAdapter();
        // Starting with an empty list lets setMusicList clear and refill this same list object.
        adapter.setData(new ArrayList<AddMusicDetailModel>());
        recyclerViewMusicDetail.setCanRefresh(false);
        recyclerViewMusicDetail.setCanLoadMore(false);
        recyclerViewMusicDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMusicDetail.setAdapter(adapter);
        recyclerViewMusicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard as soon as the list leaves the idle state, whether it is
                // being dragged or settling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(AddMusicDetailFragment.this.getActivity(), recyclerView);
                }
            }
        });

        musicPresenter = new MusicSearchPresenter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_music_detail;
    }

    public void setMusicList(List<ItemMusicInfoDataEntity> list,SendFeedInfoData sendFeedInfoData){
        // If this is called before initView, adapter is still null and the list is dropped.
        if (adapter!=null) {
            List<AddMusicDetailModel> addMusicItems = adapter.getData();
            // The cleared list is the adapter's own, so the notify shows an empty list before the
            // refill.
            addMusicItems.clear();
            adapter.notifyDataSetChanged();
            for (ItemMusicInfoDataEntity itemMusicInfoDataEntity : list) {
                addMusicItems.add(new ItemAddMusicDetailModel(itemMusicInfoDataEntity));
            }
            adapter.setData(addMusicItems);
            // The listener captures this call's feed data, and each later call replaces it with a
            // listener for the new feed data.
            adapter.setListener(musicId -> musicPresenter.selectMusic(musicId, sendFeedInfoData));
        }
    }
}
