/*
 * Lombok-generated accessors model an order reply whose data holds an int success flag, the trade
 * number and a result of payment parameters.
 */
package com.lorrofen.flow.data.model.vip;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class WechatOrderInfoResponse extends CommonResponse {
    private WechatOrderInfoData data;



    @Data
    public static class WechatOrderInfoData{
        /**
         * Kept as an int rather than a boolean, so callers compare its number.
         */
        private int success;
        private Result result;
        private String outTradeNo;
    }


    @Data
    public static class Result {
        private String appId;
        private String nonceStr;
        private String packageValue;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String timeStamp;
    }


}
