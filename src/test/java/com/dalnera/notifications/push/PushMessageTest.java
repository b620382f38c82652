/*
 * Starts the push receiver service with a plain message flagged as foreground, then polls the
 * notification manager for a notification whose text matches. Its tap intent must open
 * MainActivity with the same message passed along as an extra.
 */
package com.dalnera.notifications.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalnera.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message pushed to the app's push service shows a notification with its text, whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void aPushedMessageShowsANotificationThatOpensTheApp() throws Exception {
        Intent push = new Intent().putExtra("message", "amy added to her story").putExtra("foreground", true);
        GCMReceiver receiver = Robolectric.buildService(GCMReceiver.class, push).create().get();
        receiver.onStartCommand(push, 0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Up to 500 polls, 10 ms apart; matching on content text lets the check pass even when the
        // notification is posted after onStartCommand returns.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(10);
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if ("amy added to her story".equals(String.valueOf(shadowOf(notification).getContentText()))) {
                    shown = notification;
                }
            }
        }
        assertNotNull(shown);
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("amy added to her story", open.getStringExtra("message"));
    }
}
