/*
 * Shows a user's collected feed pictures as a three-column grid inside a PullRecyclerView that
 * loads more pages but has pull-to-refresh turned off. setupRecyclerView builds the adapter and
 * grid, and both the load-more and reload callbacks ask viewModel to load collections using
 * lastFeedId, with load-more also advancing pageIndex. hasFeedPictures lets callers ask whether
 * any real picture item is present.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.tool.mvp.view.GridSpacingItemDecoration;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.userprofile.adapter.UserFeedCollectionAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemCollectionBottomModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemCollectionWallModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.PictureWallModel;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;

import java.util.ArrayList;

public class UserFeedCollectionFragment extends AsyncLoadFragment {
    @Bind(R.id.recyclerView_picture)
    PullRecyclerView recyclerViewPicture;
    /**
     * Created in setupRecyclerView with an empty list; the span lookup and hasFeedPictures both
     * read its data.
     */
    private UserFeedCollectionAdapter adapter;

    /**
     * Passed to loadFeedCollections by both the load-more and reload callbacks; starts at 0.
     */
    long lastFeedId = 0;
    /**
     * Counts load-more requests; only the load-more callback raises it.
     */
    int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_feed_picture;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        setupRecyclerView();
    }

    @Override
    protected void onLazyInit() {
    }

    private void setupRecyclerView() {
        adapter = new UserFeedCollectionAdapter();
        adapter.setData(new ArrayList<PictureWallModel>());
        // Items can scroll into the list's padding instead of being clipped at its edge.
        recyclerViewPicture.getRecyclerView().setClipToPadding(false);
        // With no item animator, changed items redraw at once instead of animating.
        recyclerViewPicture.getRecyclerView().setItemAnimator(null);
        GridLayoutManager gridLayoutManager = new FlowGridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanCount(3);
        recyclerViewPicture.setLayoutManager(gridLayoutManager);
        // Pictures take one column, while the empty-state and bottom rows span all three.
        // Positions past the data, such as loader rows, and unknown types span all three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= adapter.getData().size()) {
                    return 3;
                }
                PictureWallModel item = adapter.getData().get(position);
                if (item instanceof ItemCollectionWallModel) {
                    return 1;
                } else if (item instanceof ItemPictureEmptyModel) {
                    return 3;
                } else if (item instanceof ItemCollectionBottomModel) {
                    return 3;
                }
                return 3;
            }
        });
        // Half of the 3dp gap goes to the decoration, using integer division; at a density where
        // 3dp is 9px this gives 4px.
        int spacing = ViewUtils.dpToPxFromApp(3);
        recyclerViewPicture.addItemDecoration(new GridSpacingItemDecoration(3, spacing / 2, false));
        recyclerViewPicture.setCanRefresh(false);
        recyclerViewPicture.setLoadMoreEnabled(true, true);
        recyclerViewPicture.setAdapter(adapter);


        // pageIndex is raised before the request, so the first load-more makes it 1.
        recyclerViewPicture.setLoadMoreListener(() -> {
            pageIndex++;
            viewModel.loadFeedCollections(lastFeedId);
        });

        // A reload repeats the request with the same lastFeedId and leaves pageIndex as it is.
        recyclerViewPicture.setReloadListener(() -> viewModel.loadFeedCollections(lastFeedId));
    }

    UserProfileViewModel viewModel;

    /**
     * Returns true at the first non-null item whose type is ITEM_FEED_PICTURE; rows of any other
     * type do not count. Before setupRecyclerView has made the adapter, or when its data is empty,
     * the answer is false.
     */
    public boolean hasFeedPictures() {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            for (PictureWallModel model : adapter.getData()) {
                if (model != null && (model.getFeedPictureType() == PictureWallModel.FeedPictureType.ITEM_FEED_PICTURE)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
