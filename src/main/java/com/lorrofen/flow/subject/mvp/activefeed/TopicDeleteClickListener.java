/*
 * Click handler for a topic row's delete icon, created on each bind with that row's position, bean
 * and model fixed at that moment.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.view.View;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;

final class TopicDeleteClickListener implements View.OnClickListener
{
    private final AddSubjectPresenter presenter;
    private final int position;
    private final TopicCountInfoListBean bean;
    private final AddSubjectModel model;

    private TopicDeleteClickListener(final AddSubjectPresenter addSubjectPresenter, final int position, final TopicCountInfoListBean topicCountInfoListBean, final AddSubjectModel addSubjectModel) {
        this.presenter = addSubjectPresenter;
        this.position = position;
        this.bean = topicCountInfoListBean;
        this.model = addSubjectModel;
    }

    public static View.OnClickListener create(final AddSubjectPresenter addSubjectPresenter, final int position, final TopicCountInfoListBean topicCountInfoListBean, final AddSubjectModel addSubjectModel) {
        return new TopicDeleteClickListener(addSubjectPresenter, position, topicCountInfoListBean, addSubjectModel);
    }

    /**
     * Reads topicSelectedListener at click time and, if it is set, passes it the position, the
     * bean's topic name and the model's source; without a listener the click does nothing.
     */
    public void onClick(final View view) {
        if (this.presenter.topicSelectedListener != null) {
            this.presenter.topicSelectedListener.call(this.position, this.bean.getTopicName(), this.model.getSource());
        }
    }
}
