/*
 * Click listener for a friend item that captures the presenter, the user, a view group, a list, a
 * view and the header model, then forwards them with the clicked view to
 * ItemContactHeaderPresenter.handleItemClick.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.mvp.model.ItemContactHeaderModel;

import java.util.List;

final class FriendItemClickListener implements View.OnClickListener {
    
    private final ItemContactHeaderPresenter presenter;
    private final FriendUserListResponse.FriendUser user;
    private final ViewGroup group;
    private final List list;
    private final View view;
    private final ItemContactHeaderModel model;
    
    
    private FriendItemClickListener(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user,
                                    ViewGroup group, List list, View view, ItemContactHeaderModel model) {
        this.presenter = presenter;
        this.user = user;
        this.group = group;
        this.list = list;
        this.view = view;
        this.model = model;
    }
    
    
    public static View.OnClickListener create(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user,
                                              ViewGroup group, List list, View view, ItemContactHeaderModel model) {
        return new FriendItemClickListener(presenter, user, group, list, view, model);
    }
    
    @Override
    public void onClick(View v) {
        // Only v comes from the click; the other arguments were captured at creation and are
        // passed unchanged on every click.
        ItemContactHeaderPresenter.handleItemClick(presenter, user, group, list, view, model, v);
    }
}
