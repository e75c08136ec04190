/*
 * A Callback2 that carries a View until a role is chosen. It then calls
 * SchoolBibiSendFeedFragment.onRoleSelected with the fragment, that view and the
 * SchoolBibiRoleData it receives.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;

import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.listener.Callback2;

final class SendFeedRoleCallback implements Callback2 {

    private final SchoolBibiSendFeedFragment fragment;
    /**
     * The view given to create is passed back with every call, so one instance belongs to one
     * view.
     */
    private final View view;

    private SendFeedRoleCallback(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment, View view) {
        this.fragment = schoolBibiSendFeedFragment;
        this.view = view;
    }

    public static Callback2 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment, View view) {
        return new SendFeedRoleCallback(schoolBibiSendFeedFragment, view);
    }

    @Override
    public void call(Object obj) {
        SchoolBibiSendFeedFragment.onRoleSelected(this.fragment, this.view, (SchoolBibiRoleData) obj);
    }
}
