package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.video.live.ui.streaming.IgLiveWithInviteFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On air, the host's invite button lists who asked to join, then the other viewers; the host picks amy, and the invite
 * sheet, once confirmed, invites her to go live with them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveInviteListTest extends BackendTestSupport {
    @Test
    public void theHostInvitesOneWhoAskedToJoin() throws InterruptedException {
        LiveCaptureFragment live = LiveViewersTest.goLive();
        live.getView().findViewById(R.id.invite_cobroadcaster_button_with_badge).performClick();
        waitFor(() -> live.getFragmentManager().findFragmentById(live.getId()) instanceof IgLiveWithInviteFragment);
        ListView list = live.getFragmentManager().findFragmentById(live.getId()).getView().findViewById(R.id.iglive_invite_list);
        // The count includes the two section headers, which getView returns as bare TextViews, so
        // the headers are read directly as text.
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("Requests", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Viewers", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        assertEquals("amir.s", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.row_subtitle)).getText().toString());

        // Rows are looked up afresh after each change rather than reusing an earlier view, so each
        // check reads what the list currently shows.
        View amy = laidOut(list, R.id.row_user_container);
        assertEquals("amy", ((TextView) amy.findViewById(R.id.row_subtitle)).getText().toString());
        View button = laidOut(list, R.id.iglive_invite_button);
        assertFalse(button.isEnabled());
        amy.performClick();
        View picked = laidOut(list, R.id.row_user_container);
        assertTrue(((CheckBox) picked.findViewById(R.id.row_recipient_checkbox)).isChecked());
        laidOut(list, R.id.iglive_invite_button).performClick();

        LiveWithInvitationPopup sheet = live.controller.hostPanel.mediaSource.sheet;
        assertTrue(sheet.popup.isShowing());
        assertEquals("amy wants to go live with you", sheet.attributionMessage.getText().toString());
        sheet.confirmButton.performClick();
        // The recorded request carries the live's id and the picked user's invitee_id; waiting on
        // it shows that the confirm reached the backend.
        waitFor(() -> this.backend.standIn.sent.contains("POST live/17920000000000001/invite invitee_id=101"));
    }
}
