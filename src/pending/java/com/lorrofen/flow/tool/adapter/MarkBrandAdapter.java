/*
 * Shows ItemBrandInfoData items as brand tag rows: createItemHolder inflates an
 * ItemMarkBrandTagView, and createItemBinder wraps the view it is given in a BrandTagPresenter.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.tool.mvp.presenter.BrandTagPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemMarkBrandTagView;

public class MarkBrandAdapter extends BaseRecycleAdapter<ItemBrandInfoData> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row gets the same layout.
        return ItemMarkBrandTagView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        // Presenters here take no listener; every row uses one BrandTagPresenter type.
        return new BrandTagPresenter((ItemMarkBrandTagView) view);
    }

    /**
     * Returning 0 for every position means both create methods only ever receive viewType 0.
     */
    @Override
    public int getItemViewType(int position) {
        // One view type for all brand tags.
        return 0;
    }

}
