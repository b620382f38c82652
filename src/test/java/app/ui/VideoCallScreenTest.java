package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An inbox row's call button opens the call screen; its controls mute the microphone, switch camera and leave, which shows the end screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallScreenTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void hangUp() {
        LastSharedTarget.INSTANCE.endCall();
    }

    @Test
    public void theCallButtonOpensTheCallScreenWhoseControlsMuteAndLeave() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_video_call_button).performClick();
        Intent opened = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals(VideoCallFragment.class.getName(), opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity activity = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        VideoCallFragment call = (VideoCallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = call.getView();

        root.findViewById(R.id.videocall_audio_button).performClick();
        assertFalse(call.controller.state.audioEnabled);
        assertEquals(View.VISIBLE, call.selfCell.muteIndicator.getVisibility());
        assertEquals(activity.getString(R.string.videocall_audio_button_turn_on_description), root.findViewById(R.id.videocall_audio_button).getContentDescription());

        call.switchCameraButton.performClick();
        assertEquals(CameraFacing.BACK, call.cameraController.getFacing());
        assertEquals(activity.getString(R.string.switch_front_camera), call.switchCameraButton.getContentDescription());

        root.findViewById(R.id.videocall_leave_button).performClick();
        assertNull(LastSharedTarget.INSTANCE.getCurrentCallThreadId(inbox.userSession, activity));
        assertEquals(activity.getString(R.string.videocall_left), call.controller.endController.endScreen.endScreenViews.titleView.getText().toString());
        assertEquals(View.VISIBLE, call.controller.endController.endScreen.endScreenViews.feedbackControls.getView().getVisibility());
    }
}
