/*
 * Forwards each value an RxJava stream emits to QqShareTarget.handleResult, together with the
 * target given at creation.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class QqCoverShareDoneAction implements Action1 {
    private final QqShareTarget qqShareTarget;

    private QqCoverShareDoneAction(QqShareTarget qqShareTarget) {
        this.qqShareTarget = qqShareTarget;
    }

    public static Action1 create(QqShareTarget qqShareTarget) {
        return new QqCoverShareDoneAction(qqShareTarget);
    }

    @Override
    public void call(Object value) {
        // Void has no instances, so only null passes this cast.
        QqShareTarget.handleResult(this.qqShareTarget, (Void) value);
    }
}
