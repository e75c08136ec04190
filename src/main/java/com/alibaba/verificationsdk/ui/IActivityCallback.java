package com.alibaba.verificationsdk.ui;

import java.util.Map;

/**
 * What VerifyActivity reports: the result once (with "sessionID" in the map when the user passed
 * the check, an empty map when not), and a back press before that.
 */
public interface IActivityCallback {

    void onResult(int resultCode, Map resultMap);

    void onNotifyBackPressed();
}
