package com.onesignal;

/** Stand-in for OneSignal's OSNotification: a received push. */
public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
