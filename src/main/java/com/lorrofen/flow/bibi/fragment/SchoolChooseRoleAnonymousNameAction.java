/*
 * Adapts an Rx Action1 to the fragment's static anonymous-name click handler, handing over the
 * bound fragment on each emission.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

/**
 * Forwards a Void event to SchoolBibiChooseRoleFragment.onAnonymousNameClick, keeping a
 * strong reference to the fragment.
 */
final class SchoolChooseRoleAnonymousNameAction implements Action1 {

    private final SchoolBibiChooseRoleFragment fragment;

    private SchoolChooseRoleAnonymousNameAction(SchoolBibiChooseRoleFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolBibiChooseRoleFragment fragment) {
        return new SchoolChooseRoleAnonymousNameAction(fragment);
    }

    @Override
    public void call(Object arg) {
        // Because Void has no instances, only a null argument passes this cast; anything else
        // throws ClassCastException first.
        SchoolBibiChooseRoleFragment.onAnonymousNameClick(fragment, (Void)arg);
    }
}
