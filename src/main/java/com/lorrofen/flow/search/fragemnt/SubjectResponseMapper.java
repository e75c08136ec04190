/*
 * Used by concatMap in the topic search chain: each topic bean becomes an AddSubjectModel paired
 * with the query of the response this mapper was created for. A new mapper is made for each
 * response.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;

import rx.Observable;
import rx.functions.Func1;

final class SubjectResponseMapper implements Func1 {

    private final SubjectSearchResponse response;

    private SubjectResponseMapper(SubjectSearchResponse response) {
        this.response = response;
    }


    public static Func1 create(SubjectSearchResponse response) {
        return new SubjectResponseMapper(response);
    }

    @Override
    public Object call(Object o) {
        // Wrapped in a one-item Observable because concatMap expects an Observable from each call.
        return Observable.just(new AddSubjectModel((SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean) o
                , response.getData().getQuery()));
    }
}
