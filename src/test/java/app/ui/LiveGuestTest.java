/*
 * Simulates pushes by starting GCMReceiver with a JSON data extra, then follows them through the
 * UI. openPushedLive sends a live_broadcast push, checks the in-app banner text and taps it to
 * open the live in a ModalActivity. acceptInvitation then sends a live_with_invite push and
 * confirms the popup, and looks for the resulting IgLiveWithGuestFragment in that same activity,
 * so each test calls the two helpers in that order. One test ends the guest broadcast and taps
 * Done; the other recreates the activity from saved state before ending it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.notifications.push.GCMReceiver;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.video.live.livewith.fragment.IgLiveWithGuestFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A friend's going live is pushed to the device: its banner opens the live. The host's invitation to go live with it,
 * pushed too, is accepted: the viewer is on air with the host, and once it ends, the end screen shows them both until
 * Done goes back to the live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class LiveGuestTest extends BackendTestSupport {
    @Test
    public void aPushedLiveOpensAndItsHostsInvitationPutsTheViewerOnAir() throws Exception {
        ModalActivity live = openPushedLive();
        // Kept so that, after Done, the test can check that this same viewer fragment instance is
        // still attached.
        ReelViewerFragment viewer = (ReelViewerFragment) live.getSupportFragmentManager().getFragments().get(0);
        IgLiveWithGuestFragment guest = acceptInvitation(live);
        assertEquals(live.getString(R.string.iglive_livewith_guest_title, "mia.holt"),
                ((TextView) guest.getView().findViewById(R.id.iglive_livewith_guest_title)).getText().toString());

        guest.getView().findViewById(R.id.iglive_livewith_guest_end_button).performClick();
        // Ending completes asynchronously; the end screen stub is read only after the fragment's
        // ended flag turns true.
        waitFor(() -> guest.ended);
        View end = guest.endScreenStub.getView();
        assertEquals(live.getString(R.string.iglive_cobroadcast_end_subtitle, "Mia Holt"),
                ((TextView) end.findViewById(R.id.iglive_cobroadcast_end_subtitle)).getText().toString());
        end.findViewById(R.id.iglive_end_done_button).performClick();
        // Done removes the guest fragment; once guest() returns null, finding the original viewer
        // still attached shows the live is back underneath.
        waitFor(() -> guest(live) == null);
        assertTrue(live.getSupportFragmentManager().getFragments().contains(viewer));
    }

    @Test
    public void theGuestsScreenReCreatedByTheSystemKeepsTheHost() throws Exception {
        ModalActivity live = openPushedLive();
        acceptInvitation(live);
        Bundle saved = new Bundle();
        // Saves the first activity's state as the system would before destroying it, then builds a
        // fresh ModalActivity from the same intent with that bundle. The guest fragment found
        // afterwards therefore comes from restoration, not from a new invitation.
        new Instrumentation().callActivityOnSaveInstanceState(live, saved);
        ModalActivity restoredLive = Robolectric.buildActivity(ModalActivity.class, live.getIntent()).setup(saved).get();
        waitFor(() -> guest(restoredLive) != null && guest(restoredLive).getView() != null);
        IgLiveWithGuestFragment guest = guest(restoredLive);
        // The title and the end subtitle still carry the host's names after the restore, so the
        // host's data survived it.
        assertEquals(live.getString(R.string.iglive_livewith_guest_title, "mia.holt"),
                ((TextView) guest.getView().findViewById(R.id.iglive_livewith_guest_title)).getText().toString());
        guest.getView().findViewById(R.id.iglive_livewith_guest_end_button).performClick();
        waitFor(() -> guest.ended);
        assertEquals(live.getString(R.string.iglive_cobroadcast_end_subtitle, "Mia Holt"),
                ((TextView) guest.endScreenStub.getView().findViewById(R.id.iglive_cobroadcast_end_subtitle)).getText().toString());
    }

    private static ModalActivity openPushedLive() throws Exception {
        MainActivity main = startApp();
        push("live_broadcast");
        // The push is handled off the test thread; the banner exists once ActiveSessionHolder
        // holds a window layout, which is also the view whose message is checked.
        waitFor(() -> ActiveSessionHolder.getInstance().windowLayout != null);
        View banner = ActiveSessionHolder.getInstance().windowLayout;
        assertEquals(main.getString(R.string.iglive_notification_message, "Mia Holt"), ((TextView) banner.findViewById(R.id.notification_message)).getText().toString());
        DirectShareSentTest.tapBanner();
        ModalActivity live = openedModal(main);
        ReelViewerFragment viewer = (ReelViewerFragment) live.getSupportFragmentManager().getFragments().get(0);
        // The live is ready once the viewer pager's current page carries a LiveReelHolder as its
        // tag.
        waitFor(() -> viewer.mViewPager.currentView != null && viewer.mViewPager.currentView.getTag() instanceof LiveReelHolder);
        return live;
    }

    private static IgLiveWithGuestFragment acceptInvitation(ModalActivity live) throws Exception {
        push("live_with_invite");
        // The invitation shows as a PopupWindow, which the application shadow records as its
        // latest popup; tapping its confirm button is the acceptance.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow invitation = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        invitation.getContentView().findViewById(R.id.iglive_livewith_invitation_confirm).performClick();
        // Waiting for the fragment's view, not just the fragment, lets callers read its title at
        // once.
        waitFor(() -> guest(live) != null && guest(live).getView() != null);
        return guest(live);
    }

    private static void push(String category) throws Exception {
        // Only the category varies between calls; the recipient, broadcast and user ids are the
        // same in both pushes, so the invitation names the same broadcast that the banner opened.
        Intent push = new Intent().putExtra("data", "{\"category\":\"" + category + "\",\"intended_recipient_user_id\":\"1\",\"broadcast_id\":\"17901\",\"user_id\":\"4\"}");
        // The service is created, and onStartCommand is called directly with flags 0 and start id
        // 1 to hand it the push intent.
        Robolectric.buildService(GCMReceiver.class, push).create().get().onStartCommand(push, 0, 1);
    }

    /**
     * Returns the first IgLiveWithGuestFragment attached to the activity's support fragment
     * manager, or null when there is none; the waits poll on this.
     */
    private static IgLiveWithGuestFragment guest(ModalActivity live) {
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IgLiveWithGuestFragment) {
                return (IgLiveWithGuestFragment) fragment;
            }
        }
        return null;
    }
}
