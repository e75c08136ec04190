package com.lorrofen.flow.feed.video.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical list that moves one full page at a time, like a pager, and tells its
 * OnViewPagerListener: onItemSelected when the first page is laid out, onStateChanged when a page
 * leaves the screen (true when the list moved forward past it), and onItemStateChanged when the list
 * settles on another page (true when it is the last one).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private int lastDy;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    /** The page now on screen, or null. */
    public View findCurrentView() {
        return snapHelper.findSnapView(this);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (onViewPagerListener != null && selectedPosition == RecyclerView.NO_POSITION && getChildCount() == 1) {
            selectedPosition = getPosition(view);
            onViewPagerListener.onItemSelected(selectedPosition);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener != null) {
            onViewPagerListener.onStateChanged(lastDy >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        View current = findCurrentView();
        if (current == null) {
            return;
        }
        int position = getPosition(current);
        if (position != selectedPosition && getChildCount() == 1) {
            selectedPosition = position;
            onViewPagerListener.onItemStateChanged(position, position == getItemCount() - 1);
        }
    }
}
