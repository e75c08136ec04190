/*
 * Wraps a SwipeRefreshLayout and a RecyclerView taken from one layout and exposes them through
 * getters.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CommentRefreshRecyclerView extends FrameLayout {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.pullRecyclerView)
    RecyclerView recyclerView;


    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Every constructor calls initView, so instances built in code or from XML get the same
     * children.
     */
    public CommentRefreshRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CommentRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so bind(this) finds them in its own hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.view_comment_refresh_list, this);
        ButterKnife.bind(this);
    }
}
