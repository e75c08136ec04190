/*
 * Turns a push message, passed as a JSON string in the "push_message_body" extra, into a system
 * notification. Each start parses the message. If a message was shown before, the Umeng tracker is
 * told to clear it and report it dismissed, and then the new message is shown. The shown message
 * is kept in the static lastMessage, which all starts share. PushNotificationManager builds the
 * notification. It then gets click and delete PendingIntents that both broadcast to
 * CustomNotificationBroadcast with the raw message and an action code, and the launcher badge is
 * refreshed.
 */
package com.lorrofen.flow.push.handler;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.push.manager.PushNotificationManager;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomNotificationService extends Service {

    /**
     * Static so it outlives a single start and lets the next message dismiss the previous one.
     */
    public static UMessage lastMessage = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String messageJsonStr = intent.getStringExtra("push_message_body");
            try {
                // Malformed JSON throws JSONException, which is only printed, so no notification
                // appears.
                UMessage message = new UMessage(new JSONObject(messageJsonStr));
                if (lastMessage != null) {
                    UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                    UTrack.getInstance(getApplicationContext()).trackMsgDismissed(lastMessage);
                }
                showNotification(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // START_NOT_STICKY: a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification(UMessage msg) {
        lastMessage = msg;
        // A random id, seeded from nanoTime, so each message posts a new notification rather than
        // replacing the last one; the id may be negative.
        Random random = new Random(System.nanoTime());
        final int notificationId = random.nextInt();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            String msgId = msg.custom;
            // Attach click and dismiss actions to the built notification, then post it
            PushNotificationManager.getInstance().show(msgId, notification -> {
                notification.contentIntent = createClickIntent(getApplicationContext(), notificationId, msg);
                notification.deleteIntent = createDismissIntent(getApplicationContext(), msg);
                manager.notify(notificationId, notification);
                // The badge is refreshed only after the notification has been posted.
                BadgeManager.INSTANCE.setBadgeNumber();
            });
        }
    }

    final PendingIntent createDismissIntent(Context context, UMessage msg) {
        Intent actionIntent = new Intent();
        actionIntent.setClass(context, CustomNotificationBroadcast.class);
        actionIntent.putExtra("MSG", msg.getRaw().toString());
        actionIntent.putExtra("is_umeng_push", true);
        actionIntent.putExtra("ACTION", 10002);
        // PendingIntent matching ignores extras, so the request code is offset by one from the
        // click intent's code to keep them apart. FLAG_CANCEL_CURRENT replaces any earlier intent
        // with the same code.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context,
                (int) (System.currentTimeMillis() + 1), actionIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return dismissPendingIntent;
    }

    final PendingIntent createClickIntent(Context context, int notifyId, UMessage msg) {
        Intent actionIntent = new Intent();
        actionIntent.setClass(context, CustomNotificationBroadcast.class);
        actionIntent.putExtra("is_umeng_push", true);
        actionIntent.putExtra("MSG", msg.getRaw().toString());
        actionIntent.putExtra("ACTION", 10001);
        // Carries the same id passed to notify, so the broadcast can identify the posted
        // notification.
        actionIntent.putExtra("NOTIFICATION_ID", notifyId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }
}
