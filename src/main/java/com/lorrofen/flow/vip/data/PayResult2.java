package com.lorrofen.flow.vip.data;

import java.util.Map;

/**
 * Alipay's payV2 result map, read by key. resultStatus is "9000" when paid, "6001" when the
 * user cancelled.
 */
public class PayResult2 {
    private String resultStatus;

    public PayResult2(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
