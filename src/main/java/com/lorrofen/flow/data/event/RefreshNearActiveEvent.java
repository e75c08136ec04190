/*
 * Carries a list of online users to whatever receives it; the list is stored by reference, not
 * copied, and may be null.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

import java.util.List;

public class RefreshNearActiveEvent {

    private List<OnLineListBean> onLineUsers;

    public List<OnLineListBean> getOnLineUsers() {
        return onLineUsers;
    }

    public RefreshNearActiveEvent(List<OnLineListBean> onLineUsers) {
        this.onLineUsers = onLineUsers;
    }
}
