/*
 * User search entry with no data, always tagged EMPTY.
 */
package com.lorrofen.flow.search.mvp.model;

public class SearchUserEmptyModel extends SearchUserModel {
    public SearchUserEmptyModel() {
        super(UsersResultType.EMPTY);
    }
}
