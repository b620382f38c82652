package app.ui;

import static org.junit.Assert.assertTrue;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

import com.dalnera.direct.notifications.DirectNotificationActionService;
import com.dalnera.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A reply typed in a thread's notification goes to the thread as text; the notification's like sends the heart. */
@RunWith(RobolectricTestRunner.class)
public class DirectNotificationReplyTest extends BackendTestSupport {
    @Test
    public void notificationReplyAndLikeReachTheThread() throws Exception {
        MainActivity main = startApp();
        Intent reply = action(main, DirectNotificationActionService.ACTION_REPLY);
        Bundle typed = new Bundle();
        typed.putCharSequence(DirectNotificationActionService.KEY_REPLY_TEXT, "on my way");
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder(DirectNotificationActionService.KEY_REPLY_TEXT).build()}, reply, typed);
        Robolectric.buildService(DirectNotificationActionService.class, reply).create().startCommand(0, 1);
        waitFor(() -> sentTo("text", "thread_ids=%5B%22t1%22%5D", "text=on+my+way"));

        Robolectric.buildService(DirectNotificationActionService.class, action(main, DirectNotificationActionService.ACTION_LIKE)).create().startCommand(0, 2);
        waitFor(() -> sentTo("like", "thread_ids=%5B%22t1%22%5D"));
    }

    private static Intent action(MainActivity main, String action) {
        return new Intent(action).putExtra(SessionFactory.USER_ID_KEY, main.session.userId)
                .putExtra(DirectNotificationActionService.EXTRA_THREAD_ID, "t1");
    }

    private boolean sentTo(String endpoint, String... parts) {
        return new java.util.ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/" + endpoint + " ")
                && java.util.Arrays.stream(parts).allMatch(s::contains));
    }
}
