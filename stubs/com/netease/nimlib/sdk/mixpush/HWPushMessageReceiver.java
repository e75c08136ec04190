// Stand-in for the NetEase IM SDK's mixpush.HWPushMessageReceiver, absent from the served basesdk 3.2.0:
// the receiver that hands the app its Huawei push token. No Huawei push service is present here, so no
// token is ever delivered and onToken is not called.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HWPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
