/*
 * Turns a raw push payload string into a posted system notification and keeps the launcher badge
 * and in-app red dots in step with it. showNotification parses the payload (the "vid" format
 * first, then plain Gson), posts a refresh event for the red-dot type, builds a notification and
 * hands it to BadgeManager. It then continues in loadLargeIconAndNotify, which may wait for Glide
 * before postNotification posts the notification. The raw payload travels inside the click and
 * delete intents, so CustomNotificationBroadcast parses it again later.
 */
package com.lorrofen.flow.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.common.ChannelUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.event.NoticeMessageRefreshEvent;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.push.R;
import com.lorrofen.flow.push.data.PushData;
import com.lorrofen.flow.push.handler.CustomNotificationBroadcast;

import de.greenrobot.event.EventBus;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifier {
    private PushNotifier() {
    }

    /**
     * The holder class is only initialised on the first call, so the instance is created lazily,
     * and JVM class initialisation makes this thread-safe without locking.
     */
    public static PushNotifier getInstance() {
        return PushNotifier.InstanceHolder.INSTANCE;
    }

    public void showNotification(final Context context, String msg) {
        // Empty or null payloads are ignored silently. Any exception from parsing or building,
        // including a Gson syntax error, is caught below and only logged.
        if (!TextUtils.isEmpty(msg)) {
            try {
                PushData pushData = this.parsePushData(msg);
                if (pushData == null) {
                    pushData = JsonUtils.getPlainGson().fromJson(msg, PushData.class);
                }
                this.postRedDotEvent(PushData.RedDotType.covert(pushData.getRedDotType()));
                final NotificationManager manager = (NotificationManager) ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    final Notification.Builder builder = new Notification.Builder(ContextHolder.getContext());
                    Notification notification;
                    // On API 26 and above a notification needs a channel, so before each post a
                    // channel is created whose id and name are both ChannelUtils.getChannel(),
                    // with importance 2.
                    if (Build.VERSION.SDK_INT >= 26) {
                        String channel = ChannelUtils.getChannel();
                        manager.createNotificationChannel(new NotificationChannel(channel, channel, 2));
                        notification = builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(pushData.getTitle()).setContentText(pushData.getContent()).setChannelId(channel).setShowWhen(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setAutoCancel(true).build();
                    } else {
                        // Below API 23 the small icon is the application's own icon from
                        // ApplicationInfo; from 23 to 25 the bundled launcher drawable is used.
                        notification = builder.setSmallIcon(Build.VERSION.SDK_INT < 23 ? ContextHolder.getContext().getApplicationInfo().icon : R.drawable.ic_launcher).setContentTitle(pushData.getTitle()).setContentText(pushData.getContent()).setShowWhen(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setAutoCancel(true).build();
                    }
                    // The badge manager is given the notification before it is posted. The large
                    // icon is set on the builder later, and the notification is then built again
                    // before it is posted.
                    BadgeManager.INSTANCE.setNotification(notification);
                    this.loadLargeIconAndNotify(pushData, builder, notification, context, msg, manager);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "自定义消息体 json 解析异常");
            }

        }
    }

    private void postRedDotEvent(PushData.RedDotType redDotType) {
        // NONE posts nothing. PROFILE_RED_DOT and FOLLOW_RED_DOT each post one
        // NoticeMessageRefreshEvent on the default EventBus, of type NOTICE_MESSAGE and
        // FEED_MESSAGE respectively.
        if (redDotType != PushData.RedDotType.NONE) {
            if (redDotType == PushData.RedDotType.PROFILE_RED_DOT) {
                EventBus.getDefault().post(new NoticeMessageRefreshEvent(NoticeMessageRefreshEvent.Type.NOTICE_MESSAGE));
            }

            if (redDotType == PushData.RedDotType.FOLLOW_RED_DOT) {
                EventBus.getDefault().post(new NoticeMessageRefreshEvent(NoticeMessageRefreshEvent.Type.FEED_MESSAGE));
            }

        }
    }

    // With an image URL, the notification is only posted once the large icon has been loaded (or failed to load).
    private void loadLargeIconAndNotify(PushData pushData, final Notification.Builder builder, final Notification notification, final Context context, final String msg, final NotificationManager notificationManager) {
        // If there is no image URL, nothing is loaded and the notification is posted without a
        // large icon.
        if (!TextUtils.isEmpty(pushData.getImageUrl())) {
            // Glide loads the image as a bitmap sized to 150 by 150 through the application
            // context. The callback captures builder, context, msg and manager so that posting can
            // finish asynchronously.
            Glide.with(ContextHolder.getContext()).asBitmap().apply((new RequestOptions()).encodeQuality(85).override(150, 150)).load(pushData.getImageUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    this.setLargeIconAndNotify(resource, transition);
                }

                public void setLargeIconAndNotify(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        builder.setLargeIcon(resource);
                    } else {
                        // onLoadFailed passes null here. The launcher drawable is then decoded as
                        // the large icon, so the notification still shows one.
                        Bitmap largeIcon = BitmapFactory.decodeResource(ContextHolder.getContext().getResources(), R.drawable.ic_launcher);
                        builder.setLargeIcon(largeIcon);
                    }

                    // Builds a fresh notification from the builder, now carrying the large icon,
                    // and registers it with BadgeManager in place of the one registered before
                    // loading.
                    Notification withIcon = builder.build();
                    BadgeManager.INSTANCE.setNotification(withIcon);
                    PushNotifier.this.postNotification(withIcon, context, msg, notificationManager);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    setLargeIconAndNotify(null, null);
                }
            });
        } else {
            this.postNotification(notification, context, msg, notificationManager);
        }

    }

    private void postNotification(Notification notification, Context context, String msg, NotificationManager notificationManager) {
        if (notificationManager != null) {
            // The id is random, seeded from nanoTime, so separate pushes get separate
            // notifications rather than replacing one another. The same id goes into the click
            // intent so the receiver can reduce the badge for it.
            int notificationId = new Random(System.nanoTime()).nextInt();
            notification.contentIntent = this.buildClickIntent(context, notificationId, msg);
            notification.deleteIntent = this.buildDeleteIntent(context, msg);
            notificationManager.notify(notificationId, notification);
            BadgeManager.INSTANCE.setBadgeNumber();
        }

    }

    /**
     * Action 10002 marks a dismissal.
     */
    private PendingIntent buildDeleteIntent(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, CustomNotificationBroadcast.class);
        intent.putExtra("MSG", msg);
        intent.putExtra("ACTION", 10002);
        // PendingIntents for the same component differ here only by request code, because extras
        // are not part of intent matching. The click intent is made first, so the +1 keeps this
        // code apart from it even within one millisecond. FLAG_CANCEL_CURRENT replaces any older
        // intent with the same code. The long is cut to its low 32 bits, so the code may be
        // negative.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1L), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent buildClickIntent(Context context, int notificationId, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, CustomNotificationBroadcast.class);
        intent.putExtra("MSG", msg);
        intent.putExtra("ACTION", 10001);
        intent.putExtra("NOTIFICATION_ID", notificationId);
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    // Parses payloads carrying a "vid" schema; returns null for any other format.
    public PushData parsePushData(String msg) {
        try {
            // The substring test skips JSON parsing for payloads that cannot contain the key.
            // json.has then confirms a top-level "vid", since the text could appear elsewhere.
            if (!TextUtils.isEmpty(msg) && msg.contains("vid")) {
                JSONObject json = new JSONObject(msg);
                if (json.has("vid")) {
                    PushData pushData = new PushData();
                    // optString returns an empty string for a missing key, so a payload without
                    // push_id yields an empty id, which CustomNotificationBroadcast replaces with
                    // invalid_push_id.
                    pushData.setPushId(json.optString("push_id"));
                    pushData.setTitle(json.optString("title"));
                    pushData.setFlowSchema(json.optString("vid"));
                    // When material_content is absent, the image URL and content stay null.
                    // Loading is then skipped and the notification is posted without a large icon.
                    JSONObject jsonContent = json.optJSONObject("material_content");
                    if (jsonContent != null) {
                        pushData.setImageUrl(jsonContent.optString("img_url"));
                        pushData.setContent(jsonContent.optString("description"));
                    }

                    return pushData;
                }
            }
        } catch (JSONException ignored) {
        }

        // Malformed JSON also ends here, and callers then fall back to Gson on the same string.
        return null;
    }

    private static final class InstanceHolder {
        private static final PushNotifier INSTANCE = new PushNotifier();

        private InstanceHolder() {
        }
    }
}
