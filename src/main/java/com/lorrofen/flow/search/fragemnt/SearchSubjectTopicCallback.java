/*
 * Receives a selected topic through an Action1 callback and hands it, with the captured fragment,
 * to the static SearchSubjectFragment.onTopicSelected. The argument must be a
 * TopicCountInfoListBean from the subject search response, or the cast throws.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import rx.functions.Action1;

final class SearchSubjectTopicCallback implements Action1 {
    private final SearchSubjectFragment fragment;

    private SearchSubjectTopicCallback(SearchSubjectFragment searchSubjectFragment) {
        this.fragment = searchSubjectFragment;
    }

    public static Action1 create(SearchSubjectFragment fragment) {
        return new SearchSubjectTopicCallback(fragment);
    }

    @Override
    public void call(Object topic) {
        SearchSubjectFragment.onTopicSelected(this.fragment, (SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean) topic);
    }
}
