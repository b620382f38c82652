/*
 * Feeds a pushed incoming-call payload to the push receiver service and waits for the notification
 * it posts. The test then follows the notification's actions. The Join action's intent builds a
 * main activity, whose next started activity becomes the call's modal, and that call becomes the
 * current one. A second ring is cleared through its Decline action's intent, which leaves the
 * first call current. Helpers ring and shown find the posted notification by the push id the
 * payload carries.
 */
package com.dalnera.notifications.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.stub.BackendStandIn;
import app.ui.LastSharedTarget;
import app.ui.VideoCallFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pushed incoming call rings as a notification with Join and Decline: Join answers the call on the call screen, Decline takes it away. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallNotificationTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void hangUp() {
        // LastSharedTarget.INSTANCE holds the current call across tests, so it is ended after each
        // one.
        LastSharedTarget.INSTANCE.endCall();
    }

    private static Notification ring(MainActivity main, String callId, String threadId) throws Exception {
        // The payload carries the call id in id and inside the ig link, and with a p- prefix as
        // pid; shown matches on that p- form in the notification's push_ids.
        String data = "{\"category\":\"video_call_incoming\",\"type\":\"video_call_incoming\",\"id\":\"" + callId + "\",\"pid\":\"p-" + callId
                + "\",\"message\":\"ava.lind is calling you\",\"ig\":\"video_call?vc_id=" + callId + "&esi=s1&surface_id=" + threadId
                + "&caller=ava.lind\",\"thread_id\":\"" + threadId + "\",\"user_id\":\"2\"}";
        Intent push = new Intent().putExtra("data", data);
        // The service is created and its onStartCommand called directly; the notification may
        // appear later, so the loop below polls.
        Robolectric.buildService(GCMReceiver.class, push).create().get().onStartCommand(push, 0, 1);
        // Polls up to 500 times, 10 ms apart, and returns null if no notification with this push
        // id was posted.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            Notification shown = shown(main, callId);
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }

    private static Notification shown(Context context, String callId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.extras.getStringArrayList("push_ids").contains("p-" + callId)) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void anIncomingCallRingsAndItsNotificationAnswersOrDeclines() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Notification ringing = ring(main, "c9", "t9");
        assertNotNull(ringing);
        assertEquals("ava.lind is calling you", String.valueOf(shadowOf(ringing).getContentText()));
        assertEquals("Decline", String.valueOf(ringing.actions[0].title));
        assertEquals("Join", String.valueOf(ringing.actions[1].title));
        // The full-screen intent must open the modal on VideoCallFragment with the call id to
        // answer in its fragment arguments.
        Intent callScreen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        assertEquals(VideoCallFragment.class.getName(), callScreen.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("c9", callScreen.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString(VideoCallFragment.ARGUMENT_ANSWER_CALL_ID));

        // Join opens the app on the call's link, which opens the call screen; it answers the call and the ringing stops.
        MainActivity joined = Robolectric.buildActivity(MainActivity.class, shadowOf(ringing.actions[1].actionIntent).getSavedIntent()).setup().get();
        ModalActivity call = Robolectric.buildActivity(ModalActivity.class, shadowOf(joined).getNextStartedActivity()).setup().get();
        assertEquals("t9", LastSharedTarget.INSTANCE.getCurrentCallThreadId(main.session, call));
        assertEquals("c9", LastSharedTarget.INSTANCE.call.callId);
        // Answering must have removed the ringing notification for the first call.
        assertNull(shown(main, "c9"));

        Notification declined = ring(main, "c10", "t10");
        // actions[0] is Decline; its intent is handed straight to ClearNotificationReceiver, which
        // must remove the second notification while the first call stays current on thread t9.
        new ClearNotificationReceiver().onReceive(main, shadowOf(declined.actions[0].actionIntent).getSavedIntent());
        assertNull(shown(main, "c10"));
        assertEquals("t9", LastSharedTarget.INSTANCE.getCurrentCallThreadId(main.session, call));
    }
}
