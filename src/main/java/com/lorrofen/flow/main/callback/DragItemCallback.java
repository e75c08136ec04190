/*
 * Lets the user long-press and drag tab titles to reorder them, keeping a parallel list of
 * fragments in the same order, then selects the dropped tab, shows its fragment and posts the new
 * channel-id order to the server. getMovementFlags decides which items may move, onMove swaps
 * adapter data and fragments step by step, and clearView finishes the drop. The selectOnRelease
 * flag is cleared in onMove and read and reset in clearView, so the two must run in that order
 * within one drag. The last order sent is cached, so a drop that leaves the order unchanged sends
 * no request.
 */
package com.lorrofen.flow.main.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.RecommendTabTitleAdapter;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.main.request.SetChannelOrderRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.fragment.RecommendTabFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DragItemCallback extends ItemTouchHelper.Callback {
    /**
     * Chooses between selectTab and forceSelectTab when the dragged item is released; clearView
     * sets it back to true after every release.
     */
    private boolean selectOnRelease = true;
    private RecommendTabTitleAdapter adapter;
    private List<BaseFragment> fragments;
    private RecommendTabFragment fragment;
    /**
     * Channel ids most recently sent to the server; created empty on the first save and replaced
     * only when a new order differs.
     */
    private List<Integer> order;

    /**
     * The fragments list must hold one entry per adapter data item at the same index, since onMove
     * swaps both with the same indices and clearView looks up the fragment to show by data index.
     */
    public DragItemCallback(RecommendTabFragment fragment, RecommendTabTitleAdapter adapter, List<BaseFragment> fragments) {
        this.adapter = adapter;
        this.fragments = fragments;
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final int swipeFlags;
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // Grid layouts drag in all four directions with no swipe; vertical lists drag and swipe up
        // or down; horizontal lists lock adapter positions 0 and 1 and let the rest drag in any
        // direction and swipe sideways; any other layout manager allows no movement.
        if (manager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT |
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN; //设置允许拖动的方向
            swipeFlags = 0;
        } else if (manager instanceof LinearLayoutManager) {
            final int linearLayoutManagerOrientation =
                    ((LinearLayoutManager) manager).getOrientation();
            if (linearLayoutManagerOrientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                // the first two tabs cannot be moved
                if (viewHolder.getAdapterPosition() < 2) {
                    dragFlags = 0;
                    swipeFlags = 0;
                } else {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT |
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
            }
        } else {
            dragFlags = 0;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Targets at adapter positions 0 and 1 are refused, so nothing can be dropped ahead of the
        // two locked tabs, matching the lock in getMovementFlags.
        if (toPosition < 2) {
            return false;
        } else {
            // Both positions are compared with the raw data size, not the header-adjusted index;
            // when either condition holds, the release uses forceSelectTab instead of selectTab.
            if (fromPosition == adapter.getData().size() && adapter.getData().get(adapter.getData().size() - 1).isSelected()
                    || toPosition == adapter.getData().size()) {
                selectOnRelease = false;
            }
            // Adapter positions count header views, while the data and fragments lists do not, so
            // the header count is subtracted before indexing them.
            final int adjustedFromPosition = fromPosition - adapter.getHeaderLayoutCount();
            final int adjustedToPosition = toPosition - adapter.getHeaderLayoutCount();
            // Adjacent swaps shift every item between the two positions by one instead of
            // exchanging only the ends: moving from 2 to 5 swaps 2-3, 3-4 and 4-5, so the dragged
            // item lands at 5 and the items that were at 3, 4 and 5 move to 2, 3 and 4.
            if (adjustedFromPosition < adjustedToPosition) {
                for (int i = adjustedFromPosition; i < adjustedToPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                    Collections.swap(fragments, i, i + 1);
                }
            } else {
                for (int i = adjustedFromPosition; i > adjustedToPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                    Collections.swap(fragments, i, i - 1);
                }
            }
            // Raw positions are passed here because notifyItemMoved works on adapter positions,
            // which include headers.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null) {
            // Enlarges the picked-up tab by 5 percent as drag feedback; ItemTouchHelper passes a
            // null holder when the drag ends, which the null check skips.
            viewHolder.itemView.findViewById(R.id.tab_root_view).setScaleX(1.05f);
            viewHolder.itemView.findViewById(R.id.tab_root_view).setScaleY(1.05f);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != null) {
            // Restores normal scale, then handles the drop; this runs after every release, even
            // when the item was not moved.
            viewHolder.itemView.findViewById(R.id.tab_root_view).setScaleX(1f);
            viewHolder.itemView.findViewById(R.id.tab_root_view).setScaleY(1f);
            final int adapterPosition = viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for an unbound holder, and
            // a header row also gives a negative index; both skip selection and saving.
            if (adapterPosition >= 0) {
                if (selectOnRelease) {
                    adapter.selectTab(adapterPosition);
                } else {
                    adapter.forceSelectTab(adapterPosition);
                }
                selectOnRelease = true;
                // The fragment at the same index is the right one because onMove swapped fragments
                // in step with the data.
                fragment.showFragment(fragments.get(adapterPosition));
                saveChannelOrder();
            }
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    private void saveChannelOrder() {
        if (order == null) {
            order = new ArrayList<>();
        }
        List<Integer> newOrder = new ArrayList<>();
        for (RecChannelsResponse.Channel channel : adapter.getData()) {
            newOrder.add(channel.getId());
        }
        // A request is sent only when the id sequence differs from the cached one; the cache is
        // updated before the call is enqueued, and the success callback does nothing.
        if (!isSameOrder(order, newOrder)) {
            order.clear();
            order.addAll(newOrder);
            FlowApplication.getHttpManager().getHomeFeedService().setChannelsOrder(new CommonPostBody(new SetChannelOrderRequest(newOrder))).enqueue(new RepeatLoginResponseListener<SimpleStringResponse>() {
                @Override
                public void success(SimpleStringResponse response) {
                }
            });
        }
    }

    private boolean isSameOrder(List<Integer> order, List<Integer> newOrder) {
        // Returns true only when both lists have the same size and every element is equal; two
        // empty lists give false because same is set only inside the loop, so an empty channel
        // list is always posted.
        if (order.size() == newOrder.size()) {
            boolean same = false;
            for (int i = 0; i < order.size(); i++) {
                if (order.get(i).equals(newOrder.get(i))) {
                    same = true;
                } else {
                    return false;
                }
            }
            return same;
        }
        return false;
    }
}
