/*
 * A non-scrolling two-span grid of choice buttons, laid out by how many VideoNodes there are and
 * how long their titles are. setInteractionData gives the list to the adapter and calls
 * refreshData. refreshData creates the grid manager, span lookup and spacing once, picks spanMode
 * from the titles, and sets this view's width. getSpanSize2 then reads spanMode and the node count
 * to decide how wide each cell is.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.common.VideoNode;

import java.util.List;

public class InteractionLayout extends RecyclerView {

    private TextView headerView;
    private List<VideoNode> nodes;
    private InteractionAdapter adapter;
    private GridLayoutManager layoutManager;

    /*1 单列，2 双列*/
    private int spanMode=2;

    /*四周边距*/
    private int decorationSize;

    /*大小*/
    private int maxWidth;

    public InteractionLayout(Context context) {
        super(context);
        initViews();
    }

    public InteractionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InteractionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        decorationSize = getResources().getDimensionPixelSize(R.dimen.interaction_decoration);
        adapter = new InteractionAdapter(getContext());
        headerView = adapter.createButton();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setInteractionData(List<VideoNode> videoNodeList) {
        nodes = videoNodeList;
        adapter.setVideos(videoNodeList);
        refreshData();
    }

    public void setOnInteractionItemClick(OnInteractionItemClickListener onInteractionItemClick) {
        adapter.setOnItemClickListener(onInteractionItemClick);
    }

    private void refreshData() {
        spanMode = 1;
        // Guarded so that repeated calls don't stack extra item decorations or span lookups.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling is turned off, so the button grid cannot scroll inside
                    // itself.
                    return false;
                }
            };
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getSpanSize2(position);
                }
            });
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Half of decorationSize goes on every side, so neighbouring buttons end up a
                    // full decorationSize apart and the outer edges get half of it.
                    outRect.top = decorationSize / 2;
                    outRect.bottom = decorationSize / 2;
                    outRect.left = decorationSize / 2;
                    outRect.right = decorationSize / 2;
                }
            });
        }
        String maxTitle = "";
        // nodes and every nodeTitle must be non-null, because the loop reads title lengths
        // directly.
        for (VideoNode node : nodes) {
            int length = node.nodeTitle.length();
            // Any one title longer than 8 characters switches the whole grid to mode 2. Mode 2 is
            // never switched back within this call.
            if (8 < length) {
                spanMode = 2;
            }
            maxTitle = length > maxTitle.length() ? node.nodeTitle : maxTitle;
        }


        // The width wraps its content in mode 2 or when there is a single node, and otherwise
        // matches the parent.
        setFullWidth(2 == spanMode || 1 == nodes.size());

        setLayoutManager(layoutManager);
        // The first call attaches the adapter. Later calls only notify it, because setVideos does
        // not.
        if (getAdapter() == null) {
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * In mode 2, each cell spans both columns, one button per row. In mode 1 with 2 or 4 nodes,
     * every cell spans one column, two per row. In mode 1 with 3 nodes, positions 0 and 1 share a
     * row and position 2 spans the full row. Any other count falls through to 2.
     */
    private int getSpanSize2(int position) {
        if (1 == spanMode &&
                (4 == nodes.size() ||
                        2 == nodes.size() ||
                        (3 == nodes.size() && 2 != position))) {
            return 1;
        }
        return 2;
    }

    private void setFullWidth(boolean isFullWidth) {

        int w = 0;
        if (isFullWidth) {
            w = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Before the view has a parent, getLayoutParams can be null and nothing changes. Params
        // are reset only when the width actually differs, which avoids a needless relayout.
        if (layoutParams != null && w != layoutParams.width) {
            layoutParams.width = w;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the VideoNode behind the tapped button.
     */
    public interface OnInteractionItemClickListener {
        void onItemClick(VideoNode node);
    }

}
