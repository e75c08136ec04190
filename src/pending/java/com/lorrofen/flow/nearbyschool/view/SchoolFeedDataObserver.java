/*
 * Passes each value this lifecycle Observer receives to handleDataChange on the SchoolFeedFragment
 * captured by create.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SchoolFeedDataObserver implements Observer {

    private final SchoolFeedFragment fragment;

    private SchoolFeedDataObserver(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(SchoolFeedFragment fragment) {
        return new SchoolFeedDataObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer hands over Object; a value other than a Resource or null throws
        // ClassCastException here.
        fragment.handleDataChange((Resource) o);
    }
}
