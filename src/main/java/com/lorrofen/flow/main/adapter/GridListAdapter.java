/*
 * Grid adapter whose item type is the ordinal of each model's GridFeedStyle. The ordinal is
 * returned for each position, and the two factory methods turn it back into a view and its
 * presenter. Only STYLE_BRAND_NORMAL is handled; any other style gets null.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.model.BaseGridDataModel;
import com.lorrofen.flow.main.mvp.presenter.BrandFeedPresenter;
import com.lorrofen.flow.main.mvp.view.ItemBrandFeedView;

public class GridListAdapter extends BaseRecycleAdapter<BaseGridDataModel> {

    /**
     * Given to each BrandFeedPresenter when it is created, so set it before items are bound;
     * presenters made earlier keep the value they were given.
     */
    private OnGridItemClickListener listener;

    public void setListener(OnGridItemClickListener listener){
        this.listener = listener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        BaseGridDataModel.GridFeedStyle gridFeedStyle = BaseGridDataModel.GridFeedStyle.values()[viewType];
        switch (gridFeedStyle){
            case STYLE_BRAND_NORMAL:
                return ItemBrandFeedView.inflate(parent);
            default:
                return null;
        }
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BaseGridDataModel.GridFeedStyle gridFeedStyle = BaseGridDataModel.GridFeedStyle.values()[viewType];
        switch (gridFeedStyle){
            case STYLE_BRAND_NORMAL:
                return new BrandFeedPresenter((ItemBrandFeedView) itemView,listener);
            default:
                return null;
        }
    }

    @Override
    protected int notifyItemsChangedFrom(int pos) {
        // Returns the item's style ordinal, the same encoding that both factories decode with
        // values().
        return dataList.get(pos).getMGridFeedStyle().ordinal();
    }

    public interface OnGridItemClickListener {
        void onItemClick(BaseGridDataModel model);
    }
}
