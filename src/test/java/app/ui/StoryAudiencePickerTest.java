package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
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

/** The capture review's "Send to" opens the story's recipient picker: the own story and the ranked people, each with a one-tap button, and a search row that finds people; the people picked get the story when Done closes it. */
@RunWith(RobolectricTestRunner.class)
public class StoryAudiencePickerTest extends BackendTestSupport {
    @Test
    public void sendToPicksPeopleWhoGetTheStory() throws Exception {
        DirectStoryAudiencePicker picker = openPicker();
        ListView list = picker.controller.mListView;
        // The search row, the own story's row, the suggested header with "new group", and the ranked conversations.
        assertEquals(modal.getString(R.string.your_story), ((TextView) list.getChildAt(1).findViewById(R.id.add_to_story_label)).getText().toString());
        // The search row: typed text lists the people it finds, each with its one-tap button.
        list.getChildAt(0).performClick();
        picker.controller.searchField.setText("ava");
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        TextView send = (TextView) rowOf(list, "Ava Lind").findViewById(R.id.one_tap_send_button);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Undo", ((TextView) rowOf(list, "Ava Lind").findViewById(R.id.one_tap_send_button)).getText().toString());

        modal.getActionBarHelper().primaryButton.performClick();
        assertTrue(modal.isFinishing());
        shadowOf(cameraActivity).receiveResult(opened.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        assertTrue(camera.lastPosted.destinations.contains(ShareDestination.DIRECT_STORY_SHARE));
        DirectShareTarget target = (DirectShareTarget) camera.lastPosted.destinations.stream().filter(d -> d instanceof DirectShareTarget).findFirst().get();
        assertEquals("340282366841710300949128114477310087", target.getThreadId());
    }

    @Test
    public void newGroupTicksPeopleWhoGetTheStoryTogether() throws Exception {
        DirectStoryAudiencePicker picker = openPicker();
        ListView list = picker.controller.mListView;
        View newGroup = null;
        for (int i = 0; i < list.getChildCount() && newGroup == null; i++) {
            newGroup = list.getChildAt(i).findViewById(R.id.header_action_button);
        }
        newGroup.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The suggested header and the one-to-one conversation's person, with a check box.
        assertEquals(2, list.getChildCount());
        rowOf(list, "ava.lind").findViewById(R.id.row_user_container).performClick();

        modal.getActionBarHelper().primaryButton.performClick();
        // The result crosses the system as a parcel, as on a device.
        Parcel parcel = Parcel.obtain();
        shadowOf(modal).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(cameraActivity).receiveResult(opened.intent, shadowOf(modal).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        DirectShareTarget group = (DirectShareTarget) camera.lastPosted.destinations.stream().filter(d -> d instanceof DirectShareTarget).findFirst().get();
        assertEquals("2", group.getRecipients().get(0).getId());
    }

    private CameraController camera;
    private Activity cameraActivity;
    private ShadowActivity.IntentForResult opened;
    private ModalActivity modal;

    /** The capture review's "Send to": the picker opens over the camera for a result, its list laid out once the ranked people load. */
    private DirectStoryAudiencePicker openPicker() throws Exception {
        this.camera = CapturePostingTest.reviewCapture();
        // In review the text format's overlay is gone: a finger on Send To reaches it.
        BackendTestSupport.fingerTap(this.camera.captureView.findViewById(R.id.recipients_picker_button));
        this.cameraActivity = this.camera.config.activity;
        this.opened = shadowOf(this.cameraActivity).getNextStartedActivityForResult();
        this.modal = Robolectric.buildActivity(ModalActivity.class, this.opened.intent).setup().get();
        DirectStoryAudiencePicker picker = (DirectStoryAudiencePicker) this.modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> picker.controller.adapter.recentTargets.size() == 2);
        picker.controller.mListView.measure(0, 0);
        picker.controller.mListView.layout(0, 0, 1080, 1920);
        return picker;
    }

    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.row_user_username);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
