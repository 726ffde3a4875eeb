// Stand-in for Firebase's FirebaseMessagingService: a plain Service (no push service) that turns
// the extras of the Intent it is started with into a RemoteMessage and calls onMessageReceived.
// Extras: "from" (String, sender; "" if absent), "body" (String, notification body; no
// notification if absent); every other extra goes into getData() as String.valueOf(value).
// A start intent without extras carries no message and is ignored. It cannot be bound.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            Map<String, String> data = new HashMap<String, String>();
            for (String key : extras.keySet()) {
                if (!key.equals("from") && !key.equals("body")) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            String from = extras.getString("from");
            onMessageReceived(new RemoteMessage(from == null ? "" : from, data, extras.getString("body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
