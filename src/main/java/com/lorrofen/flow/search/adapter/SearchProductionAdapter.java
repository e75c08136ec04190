/*
 * Lays out search production results, using each item's ProductionResultType ordinal as its view
 * type. NORMAL maps to a staggered recommendation card with its presenter, and EMPTY maps to the
 * shared empty view with a fixed no-production tip. Binding is overridden so that, for each holder
 * that has a presenter, bindItemModel runs first and bindItemAt then runs with the adapter
 * position.
 */
package com.lorrofen.flow.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.main.mvp.presenter.ItemRecommendStaggeredPresenter;
import com.lorrofen.flow.search.mvp.model.SearchProductionEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchProductionModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemCommonEmptyView;

public class SearchProductionAdapter extends BaseRecycleAdapter<SearchProductionModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        switch (SearchProductionModel.ProductionResultType.values()[viewType]) {
            case NORMAL:
                return ItemRecommendStaggeredView.inflate(parent);
            case EMPTY:
                return ItemCommonEmptyView.inflate(parent);
        }
        // Types not handled above get no view here, and createItemBinder likewise returns no
        // presenter for them.
        return null;
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        switch (SearchProductionModel.ProductionResultType.values()[viewType]) {
            case NORMAL:
                return new ItemRecommendStaggeredPresenter((ItemRecommendStaggeredView) view);
            case EMPTY:
                return new BasePresenter<ItemCommonEmptyView, SearchProductionEmptyModel>((ItemCommonEmptyView) view) {
                    @Override
                    public void bindData(SearchProductionEmptyModel model) {
                        view.getTextEmptyTip().setText(ResourceUtils.getString(R.string.text_search_tip_no_production));
                    }
                };
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        // Reads the result-type field directly, whereas the other search adapters call a getter.
        return dataList.get(position).mProductionResultType.ordinal();
    }

    @Override
    public void bindViewHolder(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        // Holders without a presenter are left unbound instead of failing.
        if (holder.presenter != null) {
            bindItemModel(holder.presenter, getItem(position));
            // getItem(position) is looked up again here, so both calls receive the same item.
            bindItemAt(holder.presenter, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes RecyclerView's bind callback to the override above, and the cast requires every
        // holder to be a BaseViewHolder.
        bindViewHolder((BaseRecycleAdapter.BaseViewHolder) holder, position);
    }
}
