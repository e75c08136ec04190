/*
 * Header row for a follow list, tagged SimpleItemType.HEADER, carrying a list of users and a
 * special-follow count that the view reads back through the getters.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;

import java.util.List;

public class ItemFollowHeaderCellModel extends ItemSimpleCellBaseModel {

    private List<CommonUserListEntity> userList;
    private int specialFollowCount;
    private int next;

    public List<CommonUserListEntity> getUserList() {
        return userList;
    }

    public int getSpecialFollowCount() {
        return specialFollowCount;
    }

    public int getNext() {
        return next;
    }

    /**
     * The list is stored as the same reference that was passed in, so a null list stays null.
     */
    public ItemFollowHeaderCellModel(List<CommonUserListEntity> userList, int specialFollowCount) {
        super(SimpleItemType.HEADER);
        this.userList = userList;
        this.specialFollowCount = specialFollowCount;
    }
}
