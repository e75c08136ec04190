/*
 * Builds a horizontal strip of emoji, with no refresh or load-more, from a CommentEmojiModel. bind
 * hides the view when the list is empty. Otherwise it sets up the list view, wraps each string in
 * an ItemCommentEmojiModel carrying the list size, and hands these to an EmojiAdapter. The adapter
 * creates one EmojiItemPresenter per cell and passes the click listener along, so a tap reports
 * the emoji string to the caller of setClickListener.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentEmojiModel;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.comment.mvp.view.ItemCommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;

import java.util.ArrayList;
import java.util.List;

public class CommentEmojiPresenter extends BasePresenter<CommentEmojiView, CommentEmojiModel> {

    /**
     * Read only inside bind, so it must be set before bind for the adapter and the item presenters
     * to receive it.
     */
    private Callback2<String> clickListener;
    public void setClickListener(final Callback2<String> clickListener) {
        this.clickListener = clickListener;
    }

    public CommentEmojiPresenter(CommentEmojiView view) {
        super(view);
    }

    @Override
    public void bind(CommentEmojiModel model) {
        // The view stays GONE and no adapter is attached. bind never sets the view back to
        // VISIBLE.
        if (CollectionUtils.isEmpty(model.getEmojiDataList())) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setCanLoadMore(false);
        view.setCanRefresh(false);
        // The 16dp side padding must match the 16dp that EmojiItemPresenter subtracts twice when
        // sizing cells. With clipToPadding off, cells can scroll into the padding.
        view.getRecyclerView().setPadding(ViewUtils.dpToPxFromApp(16), 0, ViewUtils.dpToPxFromApp(16), 0);
        view.getRecyclerView().setClipToPadding(false);
        EmojiAdapter adapter = new EmojiAdapter();
        adapter.setClickListener(clickListener);
        List<ItemCommentEmojiModel> emojiModelList = new ArrayList<>();
        for (String unicode : model.getEmojiDataList()) {
            // Every item gets the full list size. For example, 8 emoji give each cell a count of
            // 8, so the cells split the padded width evenly.
            emojiModelList.add(new ItemCommentEmojiModel(unicode, model.getEmojiDataList().size()));
        }
        adapter.setData(emojiModelList);
        view.setAdapter(adapter);
    }


    private static class EmojiAdapter extends BaseRecycleAdapter<ItemCommentEmojiModel> {

        private Callback2<String> clickListener;
        public void setClickListener(final Callback2<String> clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
            return ItemCommentEmojiView.inflate(parent);
        }

        @Override
        protected int notifyItemsChangedFrom(int lastNeedChangedPosition) {
            return 0;
        }

        @Override
        protected BasePresenter createItemBinder(View view, int viewType) {
            EmojiItemPresenter emojiItemPresenter = new EmojiItemPresenter((ItemCommentEmojiView) view);
            emojiItemPresenter.setClickListener(clickListener);
            return emojiItemPresenter;
        }
    }

}
