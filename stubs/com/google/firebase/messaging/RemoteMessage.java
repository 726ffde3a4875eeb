// Stand-in for Firebase's RemoteMessage: sender, data map and an optional notification body.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message has no notification body. */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Only the body is kept here, while Firebase's Notification also carries a title and other
     * fields.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
