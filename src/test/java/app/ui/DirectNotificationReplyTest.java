/*
 * Simulates a push for a direct message and drives its notification's two actions. The test feeds
 * the push to the receiver service and waits for the notification, which is tagged with the
 * thread's id. It then extracts each action's saved intent and runs the action service with it.
 * The reply carries typed text added as remote input results, and the like carries nothing extra.
 * sentTo checks the backend's sent log for the matching broadcast request.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalnera.direct.notifications.DirectNotificationActionService;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.notifications.push.GCMReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message pushed to the device shows as its thread's notification; a reply typed in it goes to the thread as text,
 * and its Like sends the heart.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectNotificationReplyTest extends BackendTestSupport {
    /**
     * The thread id is used as the notification's tag and inside the encoded thread_ids of the
     * expected requests.
     */
    private static final String THREAD = "340282366841710300949128114477310087";

    @Test
    public void aPushedMessagesNotificationRepliesAndLikes() throws Exception {
        MainActivity main = startApp();
        // The payload goes in the "data" extra as JSON: a text item sent by user 2 to user 1 in
        // THREAD.
        Intent push = new Intent().putExtra("data", "{\"category\":\"direct_v2_message\",\"intended_recipient_user_id\":\"1\",\"thread_id\":\"" + THREAD
                + "\",\"item\":{\"item_id\":\"29101\",\"user_id\":\"2\",\"timestamp\":1765701000000000,\"item_type\":\"text\",\"text\":\"are you coming?\"}}");
        // The receiver service is built and onStartCommand called directly with the push, as the
        // system would deliver it.
        Robolectric.buildService(GCMReceiver.class, push).create().get().onStartCommand(push, 0, 1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // One notification per thread: it is looked up by the thread id as tag and id 0.
        Notification shown = shadowOf(manager).getNotification(THREAD, 0);
        // The title shows the sender's username, not the sender's user id from the payload.
        assertEquals("ava.lind", String.valueOf(shadowOf(shown).getContentTitle()));
        assertEquals("are you coming?", String.valueOf(shadowOf(shown).getContentText()));

        // Action 0 is the reply; its pending intent's saved intent is what the system would send.
        Intent reply = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence(DirectNotificationActionService.KEY_REPLY_TEXT, "on my way");
        // Attaches the typed text under the reply key, as if entered in the notification's reply
        // field.
        RemoteInput.addResultsToIntent(shown.actions[0].getRemoteInputs(), reply, typed);
        Robolectric.buildService(DirectNotificationActionService.class, reply).create().startCommand(0, 1);
        // The text is form encoded, so spaces become "+".
        waitFor(() -> sentTo("text", "thread_ids=%5B%22" + THREAD + "%22%5D", "text=on+my+way"));

        // Action 1 is the like, run with a new start id and no typed input.
        Robolectric.buildService(DirectNotificationActionService.class, shadowOf(shown.actions[1].actionIntent).getSavedIntent()).create().startCommand(0, 2);
        waitFor(() -> sentTo("like", "thread_ids=%5B%22" + THREAD + "%22%5D"));
    }

    private boolean sentTo(String endpoint, String... parts) {
        // Streams a snapshot copy of the sent log. A record matches when it starts with the
        // broadcast endpoint's path and a space and contains every given part; with no parts, the
        // prefix alone decides.
        return new java.util.ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/" + endpoint + " ")
                && java.util.Arrays.stream(parts).allMatch(s::contains));
    }
}
