/*
 * Holds the parameters of a favorites detail request on top of the shared CommonRequest fields.
 */
package com.lorrofen.flow.data.model.collect.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class FavoritesDetailRequest extends CommonRequest {
    private long userId;
    private String id;
    private long next;
    private int type;

    /**
     * Mind the argument order: type comes before next, the reverse of the field order.
     */
    public FavoritesDetailRequest(long userId, String id, int type, long next) {
        this.userId = userId;
        this.id = id;
        this.next = next;
        this.type = type;
    }
}
