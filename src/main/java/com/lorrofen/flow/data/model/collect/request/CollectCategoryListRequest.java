/*
 * Holds the parameters for listing collect categories on top of the shared CommonRequest fields,
 * with Lombok @Data supplying accessors.
 */
package com.lorrofen.flow.data.model.collect.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class CollectCategoryListRequest extends CommonRequest {
    private int category;
    private int showOpen;
    private long userId;


    public CollectCategoryListRequest(int category, long userId) {
        this.category = category;
        // showOpen defaults to -1 when not given
        this.showOpen = -1;
        this.userId = userId;
    }

    public CollectCategoryListRequest(int category, int showOpen, long userId) {
        this.category = category;
        this.showOpen = showOpen;
        this.userId = userId;
    }
}
