package com.lorrofen.flow.push.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import com.lorrofen.flow.common.ChannelUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.push.R;
import com.lorrofen.flow.push.data.PushData;
import com.lorrofen.flow.push.notification.PushNotifier;

/**
 * Builds the status bar notification for a push payload (read as PushNotifier reads it) and hands
 * it to the caller, which attaches the intents and posts it. An empty or unreadable payload
 * builds nothing.
 */
public class PushNotificationManager {

    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    private PushNotificationManager() {
    }

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }

    public void show(String payload, NotificationBuiltCallback callback) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        PushData pushData = PushNotifier.getInstance().parsePushData(payload);
        try {
            if (pushData == null) {
                pushData = JsonUtils.getPlainGson().fromJson(payload, PushData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pushData == null) {
            return;
        }
        Context context = ContextHolder.getContext();
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushData.getTitle())
                .setContentText(pushData.getContent())
                .setShowWhen(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 26) {
            String channel = ChannelUtils.getChannel();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW));
            }
            builder.setChannelId(channel);
        }
        callback.onBuilt(builder.build());
    }

    public interface NotificationBuiltCallback {
        void onBuilt(Notification notification);
    }
}
