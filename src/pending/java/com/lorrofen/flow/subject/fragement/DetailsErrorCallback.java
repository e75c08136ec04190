/*
 * Stateless error handler: one eagerly created instance passes each error to the static
 * SubjectDetailsNewFragment.onClickEventError.
 */
package com.lorrofen.flow.subject.fragement;

import rx.functions.Action1;

final class DetailsErrorCallback
    implements Action1
{
    private static final DetailsErrorCallback INSTANCE;
    
    static {
        INSTANCE = new DetailsErrorCallback();
    }
    
    private DetailsErrorCallback() {
    }
    
    public static Action1 getInstance() {
        return DetailsErrorCallback.INSTANCE;
    }
    
    /**
     * The argument must be a Throwable; anything else fails the cast.
     */
    @Override
    public void call(final Object o) {
        SubjectDetailsNewFragment.onClickEventError((Throwable)o);
    }
}
