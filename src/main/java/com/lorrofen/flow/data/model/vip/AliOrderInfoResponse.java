/*
 * Lombok-generated accessors hold an order reply, where data wraps an int success flag and a
 * result carrying a body and an outTradeNo.
 */
package com.lorrofen.flow.data.model.vip;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class AliOrderInfoResponse extends CommonResponse{
    private AliOrderInfoData data;

    @Data
    public static class AliOrderInfoData {
        private int success;
        private Result alipayResponse;
    }


    @Data
    public static class Result{
        private String body;
        private String outTradeNo;
    }

}
