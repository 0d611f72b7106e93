package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's OSNotificationPayload: a push's id and its custom data. */
public class OSNotificationPayload {
    public String notificationID;
    public JSONObject additionalData;
}
