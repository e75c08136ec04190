/*
 * Lists topic names, one item_subject_history row each. Taps on a row's root layout reach the
 * adapter's item-child click listener.
 */
package com.lorrofen.flow.subject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

public class HistoryAdapter extends BaseQuickAdapter<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean, BaseViewHolder> {

    public HistoryAdapter(){
        super(R.layout.item_subject_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean item) {
        bindTopicItem(helper, item);
    }

    protected void bindTopicItem(BaseViewHolder helper, SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topicModel) {
        // The whole binding is the name text plus the child-click registration.
        helper.setText(R.id.subject_title, topicModel.getTopicName()).addOnClickListener(R.id.subject_root_layout);
    }

}
