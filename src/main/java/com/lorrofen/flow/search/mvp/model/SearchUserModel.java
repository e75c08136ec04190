/*
 * Serves as the base for user search entries; subclasses pass a UsersResultType, and
 * getUsersResultType returns it so a consumer can choose the subclass to cast to.
 */
package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

public class SearchUserModel implements Serializable {

    private UsersResultType usersResultType;


    public UsersResultType getUsersResultType() {
        return usersResultType;
    }

    public SearchUserModel(UsersResultType usersResultType) {
        this.usersResultType = usersResultType;
    }

    public enum UsersResultType {
        NORMAL, EMPTY, TITLE
    }
}
