/*
 * Passes each alert dialog action to the static CityFeedFragment.handleAlertAction, together with
 * the dialog and the fragment captured when this listener was created.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class CityFeedAlertListener implements FlowAlertDialog.DialogActionListener {

    private final CityFeedFragment fragment;

    private CityFeedAlertListener(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static FlowAlertDialog.DialogActionListener create(CityFeedFragment cityFeedFragment) {
        return new CityFeedAlertListener(cityFeedFragment);
    }

    /**
     * Every action is forwarded unchanged, and handleAlertAction decides what each one does.
     */
    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        CityFeedFragment.handleAlertAction(this.fragment, flowAlertDialog, action);
    }
}
