/*
 * Wraps another adapter to add an optional header at position 0 and footer at the last position,
 * shifting wrapped positions down by one when a header exists. Header and footer use view types
 * 111 and 112; their holders wrap the stored view and binding skips them. On attach the adapter
 * captures the layout manager: a grid's span lookup is replaced so header and footer span the full
 * width, and in a staggered grid they get full-span params when created. Footer changes are
 * announced as a full refresh for grids or as an insert or remove at the last position otherwise.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

import java.util.List;

/**
 * 包装适配器，支持添加头部和尾部View
 */
public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {

    private View headerView;
    private View footerView;
    /**
     * Captured on attach; before that it is null, so notifyGridIfNeeded falls back to item-level
     * notifications.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The grid's lookup from before wrapping, also captured in the wrapping lookup.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter baseAdapter) {
        super(baseAdapter);
    }

    /**
     * Returns true when it did a full refresh, so callers skip the item-level notification.
     */
    private boolean notifyGridIfNeeded() {
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            getWrappedAdapter().notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Passing null records no footer and sends no notification. E.g. with 20 wrapped items and no
     * header, the count becomes 21 and position 20 is reported as inserted.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (hasFooterView() && !notifyGridIfNeeded()) {
            getWrappedAdapter().notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooterView() {
        if (hasFooterView()) {
            // Read before clearing the field, because getItemCount drops by one once footerView is
            // null: 21 items give position 20.
            int position = getItemCount() - 1;
            this.footerView = null;
            if (!notifyGridIfNeeded()) {
                getWrappedAdapter().notifyItemRemoved(position);
            }
        }
    }

    /**
     * Ordinary positions are delegated to the original lookup, or get 1 if there was none; header
     * and footer return the full span count, e.g. 3 in a three-column grid.
     */
    private void wrapSpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            final GridLayoutManager.SpanSizeLookup originalLookup = spanSizeLookup;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeader = position == 0 && hasHeaderView();
                    // Compared against the wrapper's count, which includes header and footer.
                    boolean isFooter = position == getItemCount() - 1 && hasFooterView();
                    if (isHeader || isFooter) {
                        return gridLayoutManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    private boolean hasHeaderView() {
        return headerView != null;
    }

    private boolean hasFooterView() {
        return footerView != null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView needs its layout manager before the adapter attaches, or grid and
        // staggered handling is skipped.
        layoutManager = recyclerView.getLayoutManager();
        wrapSpanSizeLookup(layoutManager);
    }

    @Override
    public int getItemCount() {
        // E.g. 20 wrapped items with a header and a footer give 22.
        return super.getItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 111 and 112 must not be used by the wrapped adapter, or its items would be taken for
        // header or footer.
        if (hasHeaderView() && position == 0) {
            return 111;
        } else if (hasFooterView() && position == getItemCount() - 1) {
            return 112;
        } else {
            // Wrapped adapter positions exclude the header.
            return super.getItemViewType(hasHeaderView() ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 111) {
            view = headerView;
        } else if (viewType == 112) {
            view = footerView;
        }

        // If the matching view is null, the type goes to the wrapped adapter unchanged.
        if (view != null) {
            // Only width and height are copied into new staggered params, defaulting to
            // MATCH_PARENT by WRAP_CONTENT, and the item is marked full span.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams layoutParams;
                if (lp != null) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(lp.width, lp.height);
                } else {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            // Each created holder wraps the same View instance the caller supplied.
            ViewItem headerViewItem = new ViewItem(view);
            ViewItemHolder presenter = new ViewItemHolder(headerViewItem);

            BaseRecycleAdapter.BaseViewHolder baseViewHolder = new BaseRecycleAdapter.BaseViewHolder(view, presenter);

            return baseViewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer are never bound; they show whatever the supplied view already
        // contains.
        if (getItemViewType(position) != 111 && getItemViewType(position) != 112) {
            super.onBindViewHolder(holder, hasHeaderView() ? position - 1 : position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (getItemViewType(position) != 111 && getItemViewType(position) != 112) {
            super.onBindViewHolder(holder, hasHeaderView() ? position - 1 : position, payloads);
        }
    }


    /**
     * Exposes the stored view in the ViewProvider form that BasePresenter needs.
     */
    private class ViewItem implements ViewProvider {
        private View view;

        public ViewItem(View view){
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }
    }

    /**
     * Presenter with an empty bind, since header and footer content is not driven by a model.
     */
    private class ViewItemHolder extends BasePresenter<ViewItem, Object> {

        public ViewItemHolder(ViewItem view) {
            super(view);
        }

        @Override
        public void bind(Object model) {

        }
    }
}
