/*
 * Rx Action1 that captures an adapter, the feed, photo and subject lists and a type. When called,
 * it hands all of them, plus the list it receives, to setFeedModels.
 */
package com.lorrofen.flow.subject.adapter;

import java.util.List;

import rx.functions.Action1;

final class FeedDetailLoadAction implements Action1 {

    private final FeedDetailGridItemAdapter adapter;
    private final List feedList;
    private final List photoList;
    private final List subjectList;
    private final int type;

    private FeedDetailLoadAction(FeedDetailGridItemAdapter adapter, List feedList, List photoList, List subjectList, int type) {
        this.adapter = adapter;
        this.feedList = feedList;
        this.photoList = photoList;
        this.subjectList = subjectList;
        this.type = type;
    }

    public static Action1 create(FeedDetailGridItemAdapter adapter, List feedList, List photoList, List subjectList, int type) {
        return new FeedDetailLoadAction(adapter, feedList, photoList, subjectList, type);
    }

    @Override
    public void call(Object t) {
        // The argument must be a List or null, or the cast fails. The captured lists are passed as
        // the same references, so changes made to them before the call are seen.
        adapter.setFeedModels(feedList, photoList, subjectList, type, (List) t);

    }
}
