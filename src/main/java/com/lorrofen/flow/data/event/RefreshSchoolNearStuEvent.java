/*
 * Carries a list of online users together with an int curType; the list is kept by reference, and
 * neither field has a setter.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

import java.util.List;

public class RefreshSchoolNearStuEvent {
    private List<OnLineListBean> onLineUsers;
    private int curType;

    public List<OnLineListBean> getOnLineUsers() {
        return onLineUsers;
    }

    public int getCurType() {
        return curType;
    }

    public RefreshSchoolNearStuEvent(List<OnLineListBean> onLineUsers, int curType) {
        this.onLineUsers = onLineUsers;
        this.curType = curType;
    }
}
