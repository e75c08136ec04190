package com.lorrofen.flow.commonui.framework.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter where each holder owns one presenter; the casts assume every holder came from
 * createBaseViewHolder.
 */
public abstract class BaseRecycleAdapter<M> extends DataRecycleViewAdapter<RecyclerView.ViewHolder, M> {

    /**
     * Every presenter ever created is kept here until releaseAll; recycled holders add nothing
     * new, only new ones do.
     */
    protected final Set<BasePresenter> presenters = new HashSet<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * A full bind of a holder: subclasses override this to act on each bind and call super for
     * the model binding.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttached((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onViewDetached((BaseViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (baseViewHolder.presenter != null) {
            baseViewHolder.presenter.onViewRecycled(baseViewHolder);
        }
    }

    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = createItemHolder(parent, viewType);
        BasePresenter itemBinder = createItemBinder(viewProvider.getView(), viewType);
        // Recorded so releaseAll can unbind presenters of holders that are no longer visible.
        presenters.add(itemBinder);
        return new BaseViewHolder(viewProvider.getView(), itemBinder);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder.presenter != null) {
            M m = getItem(position);
            // getItem returns null for positions past the end, so the presenter may be bound with
            // null.
            rebind(holder.presenter, m);
        }
    }

    public void bindViewHolderWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full rebind; any payload means an in-place update through bindData.
        if (CollectionUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            M m = getItem(position);
            bindData(holder.presenter, m);
        }
    }

    public void onViewDetached(BaseViewHolder holder) {
        // The superclass hook runs before the presenter is told about detach, and likewise for
        // attach below.
        super.onViewDetachedFromWindow(holder);
        if (holder != null && holder.presenter != null) {
            holder.presenter.onDetached(holder);
        }
    }

    public void onViewAttached(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder != null && holder.presenter != null) {
            holder.presenter.onAttached(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * 主动释放所有的内存
     */
    public void releaseAll() {
        // Only unbinds; the set is not cleared, so a second call unbinds the same presenters
        // again.
        for (BasePresenter presenter : presenters) {
            if (presenter != null) {
                presenter.unbind();
            }
        }
    }

    /**
     * The view type of the item at position. Subclasses implement it under one of five names
     * (getViewType, notifyItemsChangedFrom, getItemType, getViewTypeForPosition or
     * getModelViewType); each default
     * hands the position on to the next, so the one a subclass implements is the one that runs,
     * and a subclass that implements none has the single type 0. (notifyItemsChangedFrom here is
     * not the private row refresh of DataRecycleViewAdapter, which keeps its own.)
     */
    protected int getViewType(int position) {
        return notifyItemsChangedFrom(position);
    }

    protected int notifyItemsChangedFrom(int position) {
        return getItemType(position);
    }

    protected int getItemType(int position) {
        return getViewTypeForPosition(position);
    }

    protected int getViewTypeForPosition(int position) {
        return getModelViewType(position);
    }

    protected int getModelViewType(int position) {
        return 0;
    }

    /**
     * Makes the view of a new holder. Subclasses implement it under one of five names
     * (createItemHolder, createView, createViewProvider, newItemView or createItemView); each
     * default hands on to the next, so the one a subclass implements is the one that runs.
     */
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    protected ViewProvider createView(ViewGroup parent, int viewType) {
        return createViewProvider(parent, viewType);
    }

    protected ViewProvider createViewProvider(ViewGroup parent, int viewType) {
        return newItemView(parent, viewType);
    }

    protected ViewProvider newItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected ViewProvider createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Makes the presenter of a new holder's view. Subclasses implement it under one of five names
     * (createItemBinder, createViewHolder, wrapViewHolder, createHolder or createPresenter); each
     * default hands on to the next. A null presenter leaves the holder unbound.
     */
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    protected BasePresenter createViewHolder(View itemView, int viewType) {
        return wrapViewHolder(itemView, viewType);
    }

    protected BasePresenter wrapViewHolder(View itemView, int viewType) {
        return createHolder(itemView, viewType);
    }

    protected BasePresenter createHolder(View itemView, int viewType) {
        return createPresenter(itemView, viewType);
    }

    protected BasePresenter createPresenter(View itemView, int viewType) {
        return null;
    }

    protected void bindData(BasePresenter presenter, M m) {
        if (presenter != null) {
            presenter.update(m);
        }
    }

    protected void rebind(BasePresenter presenter, M m) {
        // Unbinding first drops whatever the recycled holder showed before the new item is bound.
        presenter.unbind();
        presenter.bind(m);
    }

    protected void rebindWithIndex(BasePresenter presenter, M m, int idx) {
        presenter.unbind();
        presenter.bindWithIndex(m, idx);
    }

    /**
     * rebind and rebindWithIndex under the names the subclasses that bind in their own
     * bindViewHolder call them by.
     */
    protected void bindModel(BasePresenter presenter, M m) {
        rebind(presenter, m);
    }

    protected void bindItemModel(BasePresenter presenter, M m) {
        rebind(presenter, m);
    }

    protected void bindModelAt(BasePresenter presenter, M m, int idx) {
        rebindWithIndex(presenter, m, idx);
    }

    protected void bindItemAt(BasePresenter presenter, M m, int idx) {
        rebindWithIndex(presenter, m, idx);
    }

    protected void bindItem(BasePresenter presenter, M m, int idx) {
        rebindWithIndex(presenter, m, idx);
    }

    protected void bindPresenter(BasePresenter presenter, M m, int idx) {
        rebindWithIndex(presenter, m, idx);
    }

    public static final class BaseViewHolder extends RecyclerView.ViewHolder {
        public final BasePresenter presenter;

        public BaseViewHolder(View itemView, BasePresenter presenter) {
            super(itemView);
            this.presenter = presenter;
        }
    }
}
