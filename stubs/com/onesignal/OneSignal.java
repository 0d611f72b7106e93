package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK, a push service not rebuilt here: init() keeps the
 * received-notification handler, and receive() plays the push server's part, handing a
 * notification to it.
 */
public class OneSignal {

    private static NotificationReceivedHandler notificationReceivedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Delivers a push with this id and custom data (null when it has none) to the handler that init() kept. */
    public static void receive(String notificationID, JSONObject additionalData) {
        if (notificationReceivedHandler != null) {
            OSNotification notification = new OSNotification();
            notification.payload.notificationID = notificationID;
            notification.payload.additionalData = additionalData;
            notificationReceivedHandler.notificationReceived(notification);
        }
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** How a push shows while the app is in front is the device's part, not modelled here. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            // Ignored; the SDK unsubscribes the device when notifications are turned off.
            return this;
        }

        public void init() {
            notificationReceivedHandler = handler;
        }
    }
}
