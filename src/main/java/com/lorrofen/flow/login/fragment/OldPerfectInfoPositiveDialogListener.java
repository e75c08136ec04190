/*
 * Dialog handler that loads the follow feed when contacts access is already granted. Otherwise it
 * asks for the permission first and continues on the answer. A granted request loads the feed,
 * while a refused one ends the register flow exactly as the negative handler does. The fragment's
 * requesting-permission flag is set for the length of the request.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.utils.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

final class OldPerfectInfoPositiveDialogListener implements FlowAlertDialog.DialogActionListener {
    private final OldPerfectInfoFragment fragment;
    private final boolean flag;
    private final String text;

    private OldPerfectInfoPositiveDialogListener(OldPerfectInfoFragment fragment, boolean flag, String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    public static FlowAlertDialog.DialogActionListener create(OldPerfectInfoFragment fragment, boolean flag, String text) {
        return new OldPerfectInfoPositiveDialogListener(fragment, flag, text);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        RxPermissions permissions = new RxPermissions(fragment.getActivity());
        if (permissions.isGranted("android.permission.READ_CONTACTS")) {
            fragment.registerHelper.loadFollowFeed(flag, text);
        } else {
            // Set before the request and cleared in both answers below, before any follow-up work
            // runs.
            fragment.setRequestingPermission(true);
            PermissionHelper.requestContacts(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    fragment.setRequestingPermission(false);
                    fragment.registerHelper.loadFollowFeed(flag, text);
                }
                @Override
                public void onRequestPermissionFailure() {
                    fragment.setRequestingPermission(false);
                    // Same arguments as the negative dialog handler: false, the flag, null and the
                    // text.
                    fragment.registerHelper.finishRegisterFlow(false, flag, null, text);
                }
            }, permissions);
        }
    }




}
