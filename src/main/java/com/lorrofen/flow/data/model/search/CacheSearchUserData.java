/*
 * Serializable cache entry pairing one user search result with its save time; it is built only
 * through the two-argument constructor.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.search.response.SearchUserResponse;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class CacheSearchUserData implements Serializable {

    //保存时间
    private long timestamp;

    /**
     * Equality compares this value and the timestamp, so two entries for the same user saved at
     * different times are not equal.
     */
    private SearchUserResponse.SearchUserInfo searchUserInfo;

    public CacheSearchUserData(long timestamp, SearchUserResponse.SearchUserInfo searchUserInfo) {
        this.timestamp = timestamp;
        this.searchUserInfo = searchUserInfo;
    }
}
