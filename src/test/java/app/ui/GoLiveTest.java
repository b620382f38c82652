package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The user goes live from the camera, on the camera engine that the camera factory picks: the broadcast is created and started, the host's comments tell that followers are
 * being notified and show a viewer's comment; ending it shows how many watched, and sharing the replay closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest extends BackendTestSupport {
    @Test
    public void theHostGoesLiveSeesCommentsAndEndsWithTheViewerCount() throws InterruptedException {
        QuickCaptureFragment camera = CaptureSessionTest.openCameraPage(startApp());
        ViewGroup picker = (ViewGroup) camera.getView().findViewById(R.id.capture_format_picker_container);
        HashtagFollowButtonTest.withText(picker, "Live").performClick();
        camera.getView().findViewById(R.id.start_iglive_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(camera.getActivity()).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<ModalActivity> screen = Robolectric.buildActivity(ModalActivity.class, started.intent).setup();
        ModalActivity modal = screen.get();
        LiveCaptureFragment live = (LiveCaptureFragment) modal.getSupportFragmentManager().getFragments().get(0);
        View root = live.getView();

        // The camera factory gave the screen the legacy camera engine (the newer one is behind its flag): its camera and its preview.
        assertTrue(live.session.camera instanceof BasicCameraController);
        assertTrue(((ViewGroup) root.findViewById(R.id.iglive_surface_view_frame)).getChildAt(0) instanceof com.facebook.igoptic.CameraPreviewView);
        waitFor(() -> live.session.state == HostBroadcastState.LIVE);
        assertEquals("17920000000000001", live.session.broadcastId);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iglive_capture_on).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iglive_capture_prepare).getVisibility());
        waitFor(() -> HashtagFollowButtonTest.withText(root, "Notifying followers…") != null);
        waitFor(() -> HashtagFollowButtonTest.withText(root, "amy Hi from the beach!") != null);
        // In the order they were made, the newest at the foot (position 0): ben's comment, who joined, amy's comment.
        List<String> rows = rows(root.findViewById(R.id.iglive_comment_list));
        assertTrue(rows.toString(), rows.indexOf("amy Hi from the beach!") < rows.indexOf("amy and 1 other joined"));
        assertTrue(rows.toString(), rows.indexOf("amy and 1 other joined") < rows.indexOf("ben First!"));

        root.findViewById(R.id.end_button).performClick();
        HashtagPageTest.dialogList().performItemClick(null, 0, 0);
        assertEquals(HostBroadcastState.STOPPED_SUMMARY, live.session.state);
        waitFor(() -> HashtagFollowButtonTest.withText(root, "2 people watched") != null);
        TextView action = (TextView) root.findViewById(R.id.iglive_end_action);
        assertNotNull(action);
        assertEquals("Share", action.getText().toString());

        action.performClick();
        assertTrue(modal.isFinishing());
        screen.pause().stop().destroy();
    }

    // The text of each row of the comment list, as the list binds it, from position 0.
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.live_comment_text)).getText().toString());
        }
        return rows;
    }
}
