/*
 * The filter predicate of the topic search chain, which keeps a bean when ResourceUtils.isNotNull
 * returns true for it. It holds no state, so one shared instance serves every call.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

import rx.functions.Func1;

final class TopicBeanMapper implements Func1 {

    private static final TopicBeanMapper INSTANCE = new TopicBeanMapper();

    private TopicBeanMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ResourceUtils.isNotNull((SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean) o);
    }
}
