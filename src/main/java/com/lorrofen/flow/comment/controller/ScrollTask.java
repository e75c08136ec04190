/*
 * A Runnable posted by scheduleScroll that brings the target comment row to the top when it is not
 * fully visible. It reads the controller's protected fields from within the same package.
 */
package com.lorrofen.flow.comment.controller;

import android.support.v7.widget.LinearLayoutManager;

/**
 * 滚动 task
 */
final class ScrollTask implements Runnable {

    private final CommentController controller;

    private ScrollTask(CommentController controller) {
        this.controller = controller;
    }

    public static Runnable create(CommentController controller) {
        return new ScrollTask(controller);
    }

    @Override
    public void run() {
        LinearLayoutManager lm = (LinearLayoutManager) controller.recyclerView.getLayoutManager();

        // The target is position 0 unless light mode is on; then it is the leading header rows
        // plus the adapter's header layouts.
        int index = 0;
        if (controller.isEnabled()) {
            index = controller.countLeadingHeaders() + controller.adapter.getHeaderLayoutCount();
        }

        int firstVisibleItemPos = lm.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPos = lm.findLastCompletelyVisibleItemPosition();

        if (firstVisibleItemPos == -1 || lastVisibleItemPos == -1) {
            // 未取到可展示数据
            lm.scrollToPositionWithOffset(index, 0);
        } else {
            // Example: target 3 with rows 0 to 2 fully visible scrolls, while rows 1 to 5 visible
            // leaves the list as it is.
            if (firstVisibleItemPos > index || lastVisibleItemPos < index) {
                lm.scrollToPositionWithOffset(index, 0);
            }
        }
    }
}
