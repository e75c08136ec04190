/*
 * Serializable like state for a comment or post: whether it is liked, and its like count.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class BibiLikeDetail implements Serializable{
    private boolean likeFlag;
    private int likeNum;

    public boolean canEqual(Object o) {
        return o instanceof BibiLikeDetail;
    }
}
