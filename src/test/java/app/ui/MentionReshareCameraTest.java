/*
 * Checks the call-to-action on a direct thread's story-mention row. It must start a transparent
 * modal for the mention reshare camera, passing the path of a downloaded, non-empty photo. Both
 * tests open the same thread and grant camera and audio permissions before anything starts. One
 * test builds the modal and checks that the camera waits to capture over that photo for the
 * mentioned story. The other deletes the file first and expects the host to finish during setup.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A thread's mention row's "Add this to your story" fetches the story's photo and opens the reshare camera over it; the story it posts carries the mentioned one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MentionReshareCameraTest extends BackendTestSupport {
    @Test
    public void theReshareCameraCapturesOverTheMentionedStory() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        // The grants are given up front, because the camera fragment is created as soon as the
        // host activity is set up.
        shadowOf(thread.getActivity().getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        View mention = DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(ReelShareViewHolder.class);
        ReelShareViewHolder holder = (ReelShareViewHolder) thread.messageList.recyclerView.getChildViewHolder(mention);
        holder.ctaStub.getView().performClick();
        // The photo is fetched before the activity starts, so the test polls with peek. Peek
        // leaves the intent queued for the next line to take.
        waitFor(() -> shadowOf(thread.getActivity()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("direct_reel_mention_reshare_fragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        Bundle arguments = opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS);
        String photo = arguments.getString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_FILE_PATH");
        // A non-zero length shows the story's photo was written to disk before the launch.
        assertTrue(new File(photo).length() > 0);

        // setup drives the activity through create, start and resume, so the hosted fragment and
        // its controller exist when they are read.
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        CameraController camera = ((DirectQuickCameraFragment) host.getSupportFragmentManager().getFragments().get(0)).cameraController;
        // The controller records over the same file and starts in pre-capture. Its result listener
        // holds the mentioned story's media, 5400_4.
        assertEquals(photo, camera.config.recordingMedium.path);
        assertEquals(CaptureStage.PRE_CAPTURE, camera.captureModeState.value);
        assertEquals("5400_4", camera.config.resultListener.media.getId());
    }

    @Test
    public void theReshareCameraClosesWhenTheStorysPhotoIsGone() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        shadowOf(thread.getActivity().getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        View mention = DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(ReelShareViewHolder.class);
        ((ReelShareViewHolder) thread.messageList.recyclerView.getChildViewHolder(mention)).ctaStub.getView().performClick();
        waitFor(() -> shadowOf(thread.getActivity()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        // The delete must succeed, which shows the file existed. The finish checked below
        // therefore follows from the photo being missing.
        assertTrue(new File(opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_FILE_PATH")).delete());

        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        // The host is already finishing right after setup, so it closed itself during creation.
        assertTrue(host.isFinishing());
    }
}
