/*
 * Adapts an Rx Action1 to the fragment's static no-school tip click handler, passing along the
 * fragment captured at creation.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

/**
 * Forwards a Void event to SchoolBibiChooseRoleFragment.onNoneSchoolTipClick, keeping a
 * strong reference to the fragment.
 */
final class SchoolChooseRoleNoneSchoolTipAction implements Action1 {

    private final SchoolBibiChooseRoleFragment fragment;

    private SchoolChooseRoleNoneSchoolTipAction(SchoolBibiChooseRoleFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SchoolBibiChooseRoleFragment fragment) {
        return new SchoolChooseRoleNoneSchoolTipAction(fragment);
    }

    @Override
    public void call(Object arg) {
        // Any non-null argument fails the Void cast with ClassCastException, so the handler is
        // reached only with null.
        SchoolBibiChooseRoleFragment.onNoneSchoolTipClick(fragment, (Void)arg);
    }
}
