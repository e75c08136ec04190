package com.baidu.haokan.push.notification;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationCompat;

/**
 * The push library's notifications.
 */
public class HKNotification {

    /**
     * A notification builder that shows the given drawable as the large icon.
     */
    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context, @DrawableRes int largeIcon) {
            super(context);
            setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
    }
}
