/*
 * Adds three order values to the common request fields: the fee, the user id and the VIP item id.
 */
package com.lorrofen.flow.data.model.vip;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class PayOrderInfoRequest extends CommonRequest{

    private int totalFee;
    private long userId;
    private String vipItemId;

    /**
     * There are no setters, so the fee, user and item stay as given for the life of the request.
     */
    public PayOrderInfoRequest(int totalFee, long userId, String vipItemId) {
        this.totalFee = totalFee;
        this.userId = userId;
        this.vipItemId = vipItemId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public long getUserId() {
        return userId;
    }

    public String getVipItemId() {
        return vipItemId;
    }
}
