/*
 * Dismisses the report tip that CommentHeaderHelper adds. A click removes the stored header view
 * from that helper's adapter and saves false under the guide key, so addReportHeader stops adding
 * the tip on later loads. The literal key must stay equal to COMMENT_HEADER_GUIDE_KEY.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.FlowApplication;

final class RemoveHeaderClickListener implements View.OnClickListener {

    private final CommentHeaderHelper create;

    private final View view;

    private RemoveHeaderClickListener(CommentHeaderHelper helper, View headerView) {
        this.create = helper;
        this.view = headerView;
    }

    public static View.OnClickListener create(CommentHeaderHelper helper, View headerView) {
        return new RemoveHeaderClickListener(helper, headerView);
    }

    @Override
    public void onClick(View v) {
        this.create.adapter.removeHeaderView(this.view);
        FlowApplication.getSharedPreferenceProvider().getCommentDataProvider().save("first_show_report_guide", false);
    }
}
