/*
 * Exercises the inbox row's video-call button against the call state held by
 * LastSharedTarget.INSTANCE, which both tests share. The first test starts a call in one thread
 * and sees a second thread refused with a dialog. It then joins a thread that already has a call
 * and rejoins the first. The second test builds the call screen from the recorded intent and
 * presses its audio, camera-switch and leave controls. Because the instance is static, the @After
 * hook ends any call so the state does not reach the next test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An inbox row's call button starts the thread's call, joins the call a thread already has, and refuses a second call elsewhere;
 * the call opens the call screen, whose controls mute the microphone, switch camera and leave, which shows the end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStarterTest {
    /**
     * Ids of ava.lind's and lea.moss's threads, compared as strings against the current call
     * thread.
     */
    private static final String AVA_THREAD = "340282366841710300949128114477310087";
    private static final String LEA_THREAD = "340282366841710300949128114477310089";

    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void hangUp() {
        LastSharedTarget.INSTANCE.endCall();
    }

    @Test
    public void theInboxCallButtonStartsJoinsAndRefusesASecondCall() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        UserSession session = inbox.userSession;
        Context context = inbox.getContext();
        // The first tap starts a call in ava.lind's thread: the current thread, the audience name
        // and its one participant id come from that row, and the call id is kept for the rejoin
        // check.
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertEquals(AVA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
        assertEquals("ava.lind", LastSharedTarget.INSTANCE.audience.name);
        assertEquals(java.util.Collections.singletonList("2"), LastSharedTarget.INSTANCE.audience.participantIds);
        String started = LastSharedTarget.INSTANCE.call.callId;

        DirectInboxTest.rowNamed(inbox, "Weekend hike").findViewById(R.id.row_inbox_video_call_button).performClick();
        // With ava.lind's call active, the tap on Weekend hike is refused: a dialog shows the
        // during-call error title and the current thread stays unchanged.
        assertTrue(HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                context.getString(R.string.videocall_create_call_during_call_error_title)) instanceof TextView);
        assertEquals(AVA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));

        // lea.moss's thread has a call going on (the inbox's data): it is joined, whatever call the user was on.
        DirectInboxTest.rowNamed(inbox, "lea.moss").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertEquals(LEA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
        // Joining takes the existing call's server info from the inbox data, call-server-5, not
        // the call the user started.
        assertEquals("call-server-5", LastSharedTarget.INSTANCE.call.serverInfo);

        // ava.lind's thread has the call the user started there going on: it is joined, not refused as a second call.
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_video_call_button).performClick();
        assertEquals(AVA_THREAD, LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
        // On rejoining, serverInfo equals the call id kept from the first tap, so the call the
        // user started is the one joined rather than refused as a second call.
        assertEquals(started, LastSharedTarget.INSTANCE.call.serverInfo);

        LastSharedTarget.INSTANCE.endCall();
        assertNull(LastSharedTarget.INSTANCE.getCurrentCallThreadId(session, context));
    }

    @Test
    public void theCallButtonOpensTheCallScreenWhoseControlsMuteAndLeave() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_video_call_button).performClick();
        Intent opened = shadowOf(inbox.getActivity()).getNextStartedActivity();
        // The tap records an intent naming VideoCallFragment as ModalActivity's fragment extra,
        // and building the activity from it creates the call screen.
        assertEquals(VideoCallFragment.class.getName(), opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity activity = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        VideoCallFragment call = (VideoCallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = call.getView();

        root.findViewById(R.id.videocall_audio_button).performClick();
        // One press turns audio off in the controller state, shows the mute badge on the user's
        // own cell and switches the button's description to the turn-on text.
        assertFalse(call.controller.state.audioEnabled);
        assertEquals(View.VISIBLE, call.selfCell.muteIndicator.getVisibility());
        assertEquals(activity.getString(R.string.videocall_audio_button_turn_on_description), root.findViewById(R.id.videocall_audio_button).getContentDescription());

        // The user's cell shows the camera engine's preview, which the switch turns to the back camera.
        assertTrue(call.cameraController.camera.getPreviewView().isAttachedToWindow());
        call.switchCameraButton.performClick();
        // After the switch the camera faces back and the button's description offers the front
        // camera.
        assertEquals(CameraFacing.BACK, call.cameraController.getFacing());
        assertEquals(activity.getString(R.string.switch_front_camera), call.switchCameraButton.getContentDescription());

        root.findViewById(R.id.videocall_leave_button).performClick();
        // Leaving clears the current call thread and shows the end screen titled as left, with its
        // feedback controls visible.
        assertNull(LastSharedTarget.INSTANCE.getCurrentCallThreadId(inbox.userSession, activity));
        assertEquals(activity.getString(R.string.videocall_left), call.controller.endController.endScreen.endScreenViews.titleView.getText().toString());
        assertEquals(View.VISIBLE, call.controller.endController.endScreen.endScreenViews.feedbackControls.getView().getVisibility());
    }
}
