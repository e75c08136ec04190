/*
 * Row in a special-follow list that wraps one user entity with two selection flags, showSelect and
 * hasSelect, which the setters toggle after construction; unlike the simple cells, it has no type
 * tag.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;

import java.io.Serializable;

public class ItemSpecialFollowModel implements Serializable {

    private CommonUserListEntity userEntity;
    private boolean showSelect;
    private boolean hasSelect;

    public CommonUserListEntity getUserEntity() {
        return userEntity;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    /**
     * The no-argument and flag-only constructors leave userEntity null, so callers of
     * getUserEntity must handle null; the entity-only constructor leaves both flags false.
     */
    public ItemSpecialFollowModel() {
    }

    public ItemSpecialFollowModel(boolean showSelect, boolean hasSelect) {
        this.showSelect = showSelect;
        this.hasSelect = hasSelect;
    }

    public ItemSpecialFollowModel(CommonUserListEntity userEntity) {
        this.userEntity = userEntity;
    }

}
