/*
 * Request whose two fields are public, so callers can set them directly or through Lombok
 * accessors.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class ItemGoodsInfoRequest extends CommonRequest {
    public String clipBoard;
    public int testPlat;
}
