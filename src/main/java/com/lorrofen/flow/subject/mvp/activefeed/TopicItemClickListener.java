/*
 * Click handler set on a whole topic row; it holds the presenter and the bean bound to that row.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.view.View;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean;

final class TopicItemClickListener implements View.OnClickListener
{
    private final AddSubjectPresenter presenter;
    private final TopicCountInfoListBean bean;

    private TopicItemClickListener(final AddSubjectPresenter addSubjectPresenter, final TopicCountInfoListBean topicCountInfoListBean) {
        this.presenter = addSubjectPresenter;
        this.bean = topicCountInfoListBean;
    }

    public static View.OnClickListener create(final AddSubjectPresenter addSubjectPresenter, final TopicCountInfoListBean topicCountInfoListBean) {
        return new TopicItemClickListener(addSubjectPresenter, topicCountInfoListBean);
    }

    /**
     * Looks up topicDeleteListener only when clicked and hands it the bean; a null listener makes
     * the click a no-op.
     */
    public void onClick(final View view) {
        if (this.presenter.topicDeleteListener != null) {
            this.presenter.topicDeleteListener.call(this.bean);
        }
    }
}
