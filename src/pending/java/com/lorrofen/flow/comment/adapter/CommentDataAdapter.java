/*
 * A RecyclerView adapter for comment rows. Every row uses view type 0, and an ItemCommentView is
 * driven by a CommentPresenter that receives the adapter's current callback when it is created.
 */
package com.lorrofen.flow.comment.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.comment.mvp.model.CommentModel;
import com.lorrofen.flow.comment.mvp.presenter.CommentPresenter;
import com.lorrofen.flow.comment.mvp.view.ItemCommentView;
import com.lorrofen.flow.commonui.framework.mvp.BaseItemHolder;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.listener.CommentListener;

public class CommentDataAdapter extends BaseRecycleAdapter<CommentModel> {
    /**
     * Read each time a presenter is created, so it should be set before rows are built. Presenters
     * made earlier keep the value they were given.
     */
    private CommentListener callback;

    public void setCallback(CommentListener callback) {
        this.callback = callback;
    }

    @Override
    protected ItemViewProvider createItemView(ViewGroup parent, int viewType) {
        return ItemCommentView.newInstance(parent);
    }

    @Override
    protected BaseItemHolder createPresenter(View view, int viewType) {
        // The cast throws ClassCastException unless the view is an ItemCommentView.
        CommentPresenter t = new CommentPresenter((ItemCommentView) view);
        t.setCallback(callback);
        return t;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }
}
