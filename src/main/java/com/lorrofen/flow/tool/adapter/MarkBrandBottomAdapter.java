/*
 * Supplies a list of ItemBrandInfoData cells, each an inflated ItemMarkBrandBottomView bound by a
 * BrandBottomPresenter that receives the adapter's delete listener.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.tool.mvp.presenter.BrandBottomPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandBottomView;

public class MarkBrandBottomAdapter extends BaseRecycleAdapter<ItemBrandInfoData> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemMarkBrandBottomView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        BrandBottomPresenter brandBottomPresenter = new BrandBottomPresenter((ItemMarkBrandBottomView) view);
        brandBottomPresenter.setDeleteListener(listener);
        return brandBottomPresenter;
    }

    /**
     * The field is package-private and has no setter, so only code in this package assigns it;
     * each presenter keeps the value present when the presenter is created.
     */
    BrandBottomPresenter.BrandDeleteListener listener;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
