/*
 * Wraps one ItemGoodsInfoData inside a GoodsInfoData payload, extending CommonResponse.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = false means the fields inherited from CommonResponse are ignored when comparing
 * responses.
 */
@EqualsAndHashCode(callSuper = false)
@Setter
@Getter
@ToString
public class ItemGoodsInfoResponse extends CommonResponse {
    public GoodsInfoData data;

    @Setter
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class GoodsInfoData {
        private ItemGoodsInfoData goods;
    }
}
