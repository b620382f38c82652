package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.direct.DirectShareTarget;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The capture review's "Send to" opens the story audience picker; the people ticked there get the story when Done closes it. */
@RunWith(RobolectricTestRunner.class)
public class StoryAudiencePickerTest extends BackendTestSupport {
    @Test
    public void sendToPicksPeopleWhoGetTheStory() throws Exception {
        CameraController camera = CapturePostingTest.reviewCapture();
        camera.captureView.findViewById(R.id.recipients_picker_button).performClick();
        Activity cameraActivity = camera.config.activity;
        ShadowActivity.IntentForResult opened = shadowOf(cameraActivity).getNextStartedActivityForResult();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened.intent).setup().get();
        DirectStoryAudiencePicker picker = (DirectStoryAudiencePicker) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = picker.controller.mListView;
        // The header and the one-to-one conversation of the ranked recipients (the group is left out).
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("ava.lind", ((TextView) list.getChildAt(1).findViewById(R.id.row_user_username)).getText().toString());
        list.getChildAt(1).findViewById(R.id.row_user_container).performClick();

        modal.getActionBarHelper().primaryButton.performClick();
        assertTrue(modal.isFinishing());
        shadowOf(cameraActivity).receiveResult(opened.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        assertTrue(camera.lastPosted.destinations.contains(ShareDestination.DIRECT_STORY_SHARE));
        DirectShareTarget target = (DirectShareTarget) camera.lastPosted.destinations.stream().filter(d -> d instanceof DirectShareTarget).findFirst().get();
        assertEquals("340282366841710300949128114477310087", target.getThreadId());
    }
}
