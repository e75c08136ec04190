/*
 * Handles a press on the comment count in the bottom bar, keeping its state in the presenter's
 * shared scrollCount, which a scroll listener also resets. Both branches end the same way: the
 * input gets focus and the source is tagged then_comment; only the timing differs.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.common.ContextHolder;

import rx.functions.Action1;

/**
 * Feed详情页点击评论按钮：需要滚动到评论时，第二次点击才弹出键盘；否则直接弹出键盘输入评论
 */
final class CommentButtonClickAction implements Action1 {

    private final ItemFeedDetailBottomPresenter presenter;

    private CommentButtonClickAction(ItemFeedDetailBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ItemFeedDetailBottomPresenter presenter) {
        return new CommentButtonClickAction(presenter);
    }

    @Override
    public void call(Object o) {
        Activity activity = ContextHolder.getActivityFromView(presenter.view);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // True means scrollToFirstComment reports the list still has to reach the comments.
        // Tracing from scrollCount 0, the first such press only raises it to 1, and the second
        // shows the keyboard and raises it to 2.
        boolean isNeedIdle = presenter.recyclerHelper.scrollToFirstComment(presenter.recyclerView);
        if (isNeedIdle) {
            if (presenter.scrollCount >= 1) {
                KeyboardUtil.showKeyboard(presenter.view.getKeyboard().inputView.getEditTextInput());
                presenter.view.getKeyboard().setInputFocus(true);
                presenter.keyboardHelper.setFeedSource("then_comment");
            }
            presenter.scrollCount++;
        } else {
            KeyboardUtil.showKeyboard(presenter.view.getKeyboard().inputView.getEditTextInput());
            presenter.view.getKeyboard().setInputFocus(true);
            presenter.keyboardHelper.setFeedSource("then_comment");
        }

        // Another listener is added on every press. Once scrollCount has reached 2, any scroll
        // sets it back to 0, so the next press that needs a scroll starts the two-step cycle
        // again.
        presenter.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (presenter.scrollCount >= 2) {
                    presenter.scrollCount = 0;
                }
            }
        });
    }
}
