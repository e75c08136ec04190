/*
 * Shows brand search results or recent brand history as normal brand rows, an empty-tip row and a
 * title row with a delete-all button. Each row type is the ordinal of the model's BrandResultType,
 * which the two factory methods decode again. Normal rows get presenters that hold the item click
 * listener and a shared delete action pointing at deleteBrand. Deleting removes the row and the
 * matching entries from the saved history in SearchAboutDataProvider. When that history is
 * emptied, the adapter calls clearBrandHistory, the same path the title's delete-all button takes.
 * setItemListener must be called before rows are built, because each presenter takes the listener
 * when it is created.
 */
package com.lorrofen.flow.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.search.CacheSearchBrandData;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.search.mvp.model.SearchBrandEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandTitleModel;
import com.lorrofen.flow.search.mvp.musicdetail.SearchBrandPresenter;
import com.lorrofen.flow.subject.mvp.view.ItemWithDeleteAllTitleView;
import com.lorrofen.flow.tool.mvp.view.ItemAddBrandView;
import com.lorrofen.flow.userprofile.mvp.view.ItemCommonEmptyView;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.Iterator;
import java.util.LinkedList;

import rx.functions.Action3;

public class SearchBrandAdapter extends BaseRecycleAdapter<SearchBrandModel> {
    private Callback2<ItemBrandInfoData> itemListener;
    /**
     * Created once in the constructor from a method reference, so every normal-row presenter
     * shares one handler taking the row position, the brand and the history it came from.
     */
    private Action3<Integer, ItemBrandInfoData, SearchBrandNormalModel.From> deleteAction;

    public SearchBrandAdapter() {
        deleteAction = this::deleteBrand;
    }

    public void setItemListener(Callback2<ItemBrandInfoData> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;

        // viewType is read as a BrandResultType ordinal, and any value outside the enum throws.
        switch (SearchBrandModel.BrandResultType.values()[viewType]) {
            case NORMAL:
                viewProvider = ItemAddBrandView.inflate(parent);
                break;
            case EMPTY:
                viewProvider = ItemCommonEmptyView.inflate(parent);
                break;
            case TITLE:
                viewProvider = ItemWithDeleteAllTitleView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter basePresenter = null;
        switch (SearchBrandModel.BrandResultType.values()[viewType]) {
            case NORMAL:
                SearchBrandPresenter itemAddBrandPresenter = new SearchBrandPresenter((ItemAddBrandView) itemView);
                itemAddBrandPresenter.setDeleteAction(deleteAction);
                itemAddBrandPresenter.setClickListener(itemListener);
                basePresenter = itemAddBrandPresenter;
                break;
            case EMPTY:
                // Ignores its model and always shows the fixed no-related-brand tip.
                basePresenter = new BasePresenter<ItemCommonEmptyView, SearchBrandEmptyModel>((ItemCommonEmptyView) itemView) {
                    @Override
                    public void bind(SearchBrandEmptyModel model) {
                        view.getTextEmptyTip().setText(ResourceUtils.getString(R.string.text_no_relate_brand));
                    }
                };
                break;
            case TITLE:
                basePresenter = new BasePresenter<ItemWithDeleteAllTitleView, SearchBrandTitleModel>((ItemWithDeleteAllTitleView) itemView) {
                    @Override
                    public void bind(SearchBrandTitleModel model) {
                        view.getTextTitle().setText(model.getTitleText());
                        // SEARCH titles get dark text and a blue delete-all button; any other
                        // source gets grey text and a white button.
                        boolean isSearchType = model.getFrom() == SearchBrandNormalModel.From.SEARCH;
                        view.getTextTitle().setTextColor(ResourceUtils.getColor(isSearchType ? R.color.dark : R.color.cool_grey));
                        view.getTextDeleteAllButton().setTextColor(ResourceUtils.getColor(isSearchType? R.color.mid_blue : R.color.white));
                        // The listener is set again on every bind and captures this model's
                        // source, so delete-all clears the history matching the title shown; taps
                        // closer together than the 1000 interval are throttled.
                        FeedViewUtils.setIntervalClickListener(view.getTextDeleteAllButton(), 1000, aVoid -> clearBrandHistory(model.getFrom()));
                    }
                };
                break;
        }
        return basePresenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        return dataList.get(position).getBrandResultType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Sends the framework's bind call to bindViewHolder, with a cast that assumes every holder
        // is the base adapter's BaseViewHolder.
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Rows without a presenter are skipped; others first get the model, then the model
        // together with its position.
        if (holder.presenter != null) {
            bindModel(holder.presenter, getItem(position));
            bindModelAt(holder.presenter, getItem(position), position);
        }
    }

    /**
     * Empties the visible list, then replaces only the history matching the source with a new
     * empty list and saves; a source that is neither SEARCH nor SEND changes no stored list but
     * still saves.
     */
    private void clearBrandHistory(SearchBrandNormalModel.From from) {
        getData().clear();
        notifyDataSetChanged();
        SearchAboutDataProvider searchAboutDataProvider = FlowApplication.getSearchAboutDataProvider();
        if (from == SearchBrandNormalModel.From.SEARCH) searchAboutDataProvider.setNearlySearchUseBrandList(new LinkedList<>());
        if (from == SearchBrandNormalModel.From.SEND) searchAboutDataProvider.setNearlyAddBrandList(new LinkedList<>());
        searchAboutDataProvider.saveData();
    }

    // Removes the brand from the list and from the saved history; clears everything once the history is empty
    private void deleteBrand(Integer position, ItemBrandInfoData data, SearchBrandNormalModel.From from) {
        // A null position removes no visible row but still cleans the stored history.
        int index = position == null ? -1 : position;
        if (index >= 0) {
            getData().remove(index);
            notifyDataSetChanged();
        }
        SearchAboutDataProvider searchAboutDataProvider = FlowApplication.getSearchAboutDataProvider();
        LinkedList<CacheSearchBrandData> brandList;
        // Any source other than SEARCH is looked up in the add-brand history.
        if (from == SearchBrandNormalModel.From.SEARCH) {
            brandList = searchAboutDataProvider.getNearlySearchUseBrandList();
        } else {
            brandList = searchAboutDataProvider.getNearlyAddBrandList();
        }
        // Matches by brand name, so every stored entry with that name is removed in one pass.
        Iterator<CacheSearchBrandData> iterator = brandList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemBrandInfoData().getBrandName().equals(data.getBrandName())) {
                iterator.remove();
            }
        }
        searchAboutDataProvider.saveData();
        // Example: a history holding only brand A with the title at row 0 and A at row 1; deleting
        // A leaves the title visible, and this call then clears it and stores an empty list.
        if (CollectionUtils.isEmpty(brandList)) {
            clearBrandHistory(from);
        }
    }
}
