/*
 * Receives Huawei push tokens through NetEase's mixpush receiver and logs each one. Only non-empty
 * tokens are saved to PushTokenManager; null or empty tokens are ignored.
 */
package com.lorrofen.flow.push.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.push.manager.PushTokenManager;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class HuaWeiPushMessageReceiver extends HWPushMessageReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.e("TAG", "huawei token 为：" + token);
        if (!TextUtils.isEmpty(token)) {
            PushTokenManager.getInstance().saveToken(token);
        }
    }
}
