/*
 * flatMap step for paged searches. It runs the helper's blocking queryRich for the page fixed at
 * creation and wraps the result, which may be null, in a one-item Observable. The query runs on
 * whichever thread subscribes.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RichSearchResponse;

import rx.Observable;

final class RichSearchMapper implements rx.functions.Func1 {

    private final RichSearchHelper helper;
    private final int page;

    private RichSearchMapper(RichSearchHelper helper, int pageNumber) {
        this.helper = helper;
        this.page = pageNumber;
    }

    public static rx.functions.Func1 create(RichSearchHelper helper, int pageNumber) {
        return new RichSearchMapper(helper, pageNumber);
    }

    @Override
    public Object call(Object value) {
        String searchQuery = (String) value;
        RichSearchResponse.RichInfoData richInfo = helper.queryRich(searchQuery, page);
        return Observable.just(richInfo);
    }
}
