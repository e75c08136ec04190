/*
 * A RelativeLayout wrapper that exposes one PullRecyclerView child, bound by ButterKnife once
 * inflation finishes. getView returns the wrapper itself, not the list.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class LiveMessageView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.recycler_view_live_message)
    PullRecyclerView recyclerViewLiveMessage;

    /**
     * Returns null until onFinishInflate has run, for example on an instance made with the
     * one-argument constructor and never inflated.
     */
    public PullRecyclerView getRecyclerViewLiveMessage() {
        return recyclerViewLiveMessage;
    }

    public LiveMessageView(Context context) {
        super(context);
    }

    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
