/*
 * Lombok-generated accessors model a payment-result reply, and its data exposes the trade state
 * plus a check for success.
 */
package com.lorrofen.flow.data.model.vip;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class RealPayResultResponse extends CommonResponse{
    private RealPayResultData data;

    @Data
    public static class RealPayResultData{
        private String tradeState; //SUCCESS（交易成功）


        /**
         * A null or empty state gives false, and the check ignores case, so "success" counts the
         * same as "SUCCESS".
         */
        public boolean success(){
            return !TextUtils.isEmpty(tradeState) && tradeState.toUpperCase().equals("SUCCESS");
        }

    }


}
