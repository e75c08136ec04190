/*
 * Rx Action3 that forwards its three untyped arguments to adapter.addTopicHeader, cast to Integer,
 * String and AddSubjectModel.From; other types throw ClassCastException.
 */
package com.lorrofen.flow.subject.adapter;

import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;

import rx.functions.Action3;

final class AddSubjectAdapterAction implements Action3 {

    private final AddSubjectAdapter adapter;

    private AddSubjectAdapterAction(AddSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action3 create(AddSubjectAdapter adapter) {
        return new AddSubjectAdapterAction(adapter);
    }

    @Override
    public void call(Object o1, Object o2, Object o3) {
        adapter.addTopicHeader((Integer) o1, (String) o2, (AddSubjectModel.From) o3);
    }

}
