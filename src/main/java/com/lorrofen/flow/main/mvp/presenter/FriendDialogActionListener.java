/*
 * Dialog callback bound to one friend: it keeps the presenter, the user, a view group, a list, a
 * view and the header model, then forwards them with the dialog and the chosen action to
 * ItemContactHeaderPresenter.handleFriendDialogAction.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.mvp.model.ItemContactHeaderModel;

import java.util.List;

final class FriendDialogActionListener implements FlowAlertDialog.DialogActionListener {
    
    private final ItemContactHeaderPresenter presenter;
    private final FriendUserListResponse.FriendUser user;
    private final ViewGroup group;
    private final List list;
    private final View view;
    private final ItemContactHeaderModel model;
    
    
    private FriendDialogActionListener(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user,
                                       ViewGroup group, List list, View view, ItemContactHeaderModel model) {
        this.presenter = presenter;
        this.user = user;
        this.group = group;
        this.list = list;
        this.view = view;
        this.model = model;
    }
    
    
    public static FlowAlertDialog.DialogActionListener create(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user,
                                                              ViewGroup group, List list, View view, ItemContactHeaderModel model) {
        return new FriendDialogActionListener(presenter, user, group, list, view, model);
    }
    
    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        // The dialog and action come from the event, while the other six arguments come from the
        // fields captured at creation, so each dialog needs its own listener.
        ItemContactHeaderPresenter.handleFriendDialogAction(presenter, user, group, list, view, model, flowAlertDialog, action);
    }
}
