/*
 * A single stateless Action1 that passes a permission result to
 * RegisterRecommendContactsFragment.access$9800. The argument is cast to Boolean before the call.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;

final class RecommendContactsPermissionCallback implements Action1 {
    
    private static final RecommendContactsPermissionCallback INSTANCE = new RecommendContactsPermissionCallback();
    
    private RecommendContactsPermissionCallback() {
    }
    
    public static Action1 getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void call(Object granted) {
        RegisterRecommendContactsFragment.access$9800((Boolean) granted);
    }
}
