/*
 * Starts the app's two messaging services directly with Robolectric's service controller, handing
 * over the intent the push library would deliver. The results are read back through the shadow
 * NotificationManager and the log.
 */
package com.jalvoro.latestidea;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvoro.latestidea.utils.MyFirebaseInstanceIDService;
import com.jalvoro.latestidea.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void aPushMessagePostsANotificationThatOpensTheApp() {
        // The message arrives as intent extras; body is the text the notification should show.
        Intent message = new Intent().putExtra("from", "server").putExtra("body", "New images are waiting");
        // create, then startCommand with flags 0 and start id 1 delivers the intent to the
        // service.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New images are waiting", shadowOf(notification).getContentText());
        // The content intent's saved intent targets MainActivity, so tapping the notification
        // opens the app.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutNotificationPostsNone() {
        // Without a body extra, the message posts no notification at all.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("from", "server").putExtra("coins", "5"))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void tokenRefreshReadsTheNewToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent()).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The service has to log the current token under the tag "new token"; the token read from
        // FirebaseInstanceId must match one entry exactly.
        assertTrue(ShadowLog.getLogsForTag("new token").stream().anyMatch(log -> log.msg.equals(token)));
    }
}
