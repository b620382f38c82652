/*
 * goLive drives the camera to its Live format and starts it. It builds the ModalActivity from the
 * intent the camera started for result, then waits for the host session to reach LIVE; other test
 * classes reuse it. openViewers waits for the joined comment, climbs to its clickable row and taps
 * it, and returns once the presenter reports the sheet visible. The first test checks the viewer
 * list request and contents, then the back press. The second taps a viewer, picks the first dialog
 * item and checks that a profile modal starts for that user.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** On air, the host taps the comment that tells who joined: the viewers sheet slides in with the broadcast's viewers; back hides it. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewersTest extends BackendTestSupport {
    /**
     * Set by openViewers; aViewerTappedOpensTheirProfile reads the next started intent from this
     * activity.
     */
    private ModalActivity modal;
    private LiveCaptureFragment live;

    @Test
    public void aTapOnWhoJoinedShowsTheViewers() throws InterruptedException {
        LiveViewersPresenter viewers = openViewers();
        assertTrue(this.backend.standIn.requests.contains("GET /api/v1/live/17920000000000001/get_viewer_list/"));
        assertEquals("2 viewers", viewers.mTitle.getText().toString());
        ListView list = viewers.mViewersSheetContainer.findViewById(R.id.iglive_viewers_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("amir.s", ((User) list.getAdapter().getItem(1)).getUsername());

        // handleBackPress returns true when it consumes the press; the test then expects the sheet
        // to hide.
        assertTrue(this.live.controller.handleBackPress());
        // The sheet hides through an animation, so visibility is checked only once the swipe
        // spring's value has reached 0.
        waitFor(() -> viewers.mSwipeSpring.getCurrentValue() == 0.0);
        assertFalse(LiveViewersPresenter.isVisible(viewers));
    }

    /** A viewer tapped in the sheet offers their options; View Profile opens their profile and the sheet goes. */
    @Test
    public void aViewerTappedOpensTheirProfile() throws InterruptedException {
        LiveViewersPresenter viewers = openViewers();
        ListView list = viewers.mViewersSheetContainer.findViewById(R.id.iglive_viewers_list);
        list.getAdapter().getView(1, null, list).performClick();
        HashtagPageTest.dialogList().performItemClick(null, 0, 0);
        android.content.Intent profile = shadowOf(modal).getNextStartedActivity();
        assertEquals("profile", profile.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("103", profile.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("UserDetailFragment.EXTRA_USER_ID"));
        waitFor(() -> viewers.mSwipeSpring.getCurrentValue() == 0.0);
        assertFalse(LiveViewersPresenter.isVisible(viewers));
    }

    /** On air, the comment telling who joined is tapped, and the viewers sheet slides in. */
    private LiveViewersPresenter openViewers() throws InterruptedException {
        this.live = goLive();
        this.modal = (ModalActivity) this.live.getActivity();
        // A one-element array lets the wait lambda store the view it found, since locals captured
        // by a lambda must be effectively final.
        View[] joined = new View[1];
        waitFor(() -> (joined[0] = HashtagFollowButtonTest.withText(this.live.getView(), "amy and 1 other joined")) != null);
        LiveViewersPresenter viewers = this.live.controller.viewers;
        assertFalse(LiveViewersPresenter.isVisible(viewers));

        View row = joined[0];
        // The matched text view itself has no click listener; the loop walks up through its
        // parents to the first view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> LiveViewersPresenter.isVisible(viewers));
        return viewers;
    }

    /** Camera → Live → start: the host's live screen, on air. */
    static LiveCaptureFragment goLive() throws InterruptedException {
        QuickCaptureFragment camera = CaptureSessionTest.openCameraPage(startApp());
        HashtagFollowButtonTest.withText(camera.getView().findViewById(R.id.capture_format_picker_container), "Live").performClick();
        camera.getView().findViewById(R.id.start_iglive_button).performClick();
        // The camera starts the live screen for result instead of hosting it, so Robolectric
        // records the intent and the test builds the activity itself.
        ShadowActivity.IntentForResult started = shadowOf(camera.getActivity()).getNextStartedActivityForResult();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, started.intent).setup().get();
        LiveCaptureFragment live = (LiveCaptureFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The fragment is returned only once its session state is LIVE, so callers can rely on
        // being on air.
        waitFor(() -> live.session.state == HostBroadcastState.LIVE);
        return live;
    }
}
