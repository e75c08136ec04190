package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

/**
 * Forwards a Void event to SchoolBibiChooseRoleFragment.onCompleteClick, keeping a
 * strong reference to the fragment.
 */
final class SchoolChooseRoleSixthAction implements Action1 {

    private final SchoolBibiChooseRoleFragment fragment;

    private SchoolChooseRoleSixthAction(SchoolBibiChooseRoleFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolBibiChooseRoleFragment fragment) {
        return new SchoolChooseRoleSixthAction(fragment);
    }

    @Override
    public void call(Object arg) {
        // Only null satisfies the Void cast; any other argument throws.
        SchoolBibiChooseRoleFragment.onCompleteClick(fragment, (Void)arg);
    }
}
