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
        bindViewHolder((BaseViewHolder) holder, position);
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
            bindViewHolder(holder, position);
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

    protected abstract int getViewType(int position);

    protected abstract ViewProvider createItemHolder(ViewGroup parent, int viewType);

    protected abstract BasePresenter createItemBinder(View itemView, int viewType);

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

    public static final class BaseViewHolder extends RecyclerView.ViewHolder {
        public final BasePresenter presenter;

        public BaseViewHolder(View itemView, BasePresenter presenter) {
            super(itemView);
            this.presenter = presenter;
        }
    }
}
