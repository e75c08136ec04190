/*
 * Supplies the album bucket list: createItemHolder inflates an ItemAlbumBucketView for each cell,
 * and createItemBinder wraps that view in an AlbumBucketPresenter. The adapter's only state is the
 * bucket listener, which it passes to each presenter as the presenter is created.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.BucketSelectListener;
import com.lorrofen.flow.tool.mvp.model.AlbumPhotoBucketModel;
import com.lorrofen.flow.tool.mvp.presenter.AlbumBucketPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemAlbumBucketView;

public class AlbumPhotoBucketAdapter extends BaseRecycleAdapter<AlbumPhotoBucketModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemAlbumBucketView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        // The presenter gets whatever listener the field holds at this moment, so setListener must
        // run before cells are created; a later call does not reach presenters that already exist.
        final AlbumBucketPresenter albumBucketPresenter = new AlbumBucketPresenter(
                (ItemAlbumBucketView) view);
        albumBucketPresenter.setBucketListener(listener);
        return albumBucketPresenter;
    }

    private BucketSelectListener listener;

    public void setListener(BucketSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
