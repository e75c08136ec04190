/*
 * Passes each value this lifecycle Observer receives to the static
 * NearStudentFragment.onNearStudentsLoaded, together with the fragment captured by create.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class NearStudentDataObserver implements Observer {

    private final NearStudentFragment fragment;

    private NearStudentDataObserver(NearStudentFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(NearStudentFragment fragment) {
        return new NearStudentDataObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer type hands over Object, so a value that is not a Resource (or null)
        // throws ClassCastException here.
        NearStudentFragment.onNearStudentsLoaded(fragment, (Resource) o);
    }
}
