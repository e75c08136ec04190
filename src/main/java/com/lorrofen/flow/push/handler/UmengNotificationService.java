/*
 * Forwards each Umeng push message body, unchanged, to CustomNotificationService under the
 * "push_message_body" extra, where it is parsed and shown.
 */
package com.lorrofen.flow.push.handler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //获取消息主体
            String msgBody = intent.getStringExtra("body");

            //处理消息主题，构造android状态栏通知
            Intent pushIntent = new Intent();
            pushIntent.setClass(context, CustomNotificationService.class);
            pushIntent.putExtra("push_message_body", msgBody);
            // Any throwable from reading the extra or starting the service is swallowed, so this
            // callback never throws.
            context.startService(pushIntent);

            Log.e("TAG", "友盟 push 收到了");
        } catch (Throwable t) {
        }
    }

}
