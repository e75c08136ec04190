/*
 * A stateless, shared error handler for the topic search Rx chain; every error that reaches it is
 * dropped, so the adapter is not touched.
 */
package com.lorrofen.flow.search.fragemnt;

import rx.functions.Action1;

final class SubjectErrorAction implements Action1 {

    private static final SubjectErrorAction INSTANCE = new SubjectErrorAction();

    private SubjectErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // errors are ignored
    }
}
