// Stand-in for RongCloud's SDK class io.rong.imkit.notification.RongNotificationManager, which no registry serves.
package io.rong.imkit.notification;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

/**
 * The quiet hours of message notifications. The stand-in shows no notifications (there is no
 * push), so it only keeps the setting.
 */
public class RongNotificationManager {

    private static final RongNotificationManager INSTANCE = new RongNotificationManager();

    private String quietStartTime;
    private int quietSpanMinutes;

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    /** Quiet from {@code startTime} ("HH:mm:ss") for {@code spanMinutes} minutes each day. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStartTime = null;
        quietSpanMinutes = 0;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
