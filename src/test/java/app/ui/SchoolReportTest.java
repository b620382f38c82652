/*
 * Opens the school directory and picks the first member row whose overflow menu is visible. It
 * reads that member's username, then taps the primary option in each of two dialogs to file the
 * report. After the backend receives the report request, it checks that the notice modal's header
 * thanks that username.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A school directory member's options report them once confirmed; the notice that follows thanks the reporter by their name. */
@RunWith(RobolectricTestRunner.class)
public class SchoolReportTest extends BackendTestSupport {
    @Test
    public void reportingAMemberShowsTheThanksNotice() throws Exception {
        SchoolDirectoryFragment directory = SchoolDirectoryTest.openDirectory();
        SchoolDirectoryUserFragment members = (SchoolDirectoryUserFragment) directory.getChildFragmentManager().getFragments().get(0);
        ListView list = members.getListView();
        // Laying out at 1080x1920 creates the child rows the loop below inspects.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Stops at the first row with a visible overflow menu; the test needs at least one, or row
        // stays null.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View overflow = list.getChildAt(i).findViewById(R.id.row_school_overflow_menu);
            row = overflow != null && overflow.getVisibility() == View.VISIBLE ? list.getChildAt(i) : null;
        }
        // The username is read before the menu opens, to format the expected thanks text.
        String username = ((TextView) row.findViewById(R.id.row_school_user_username)).getText().toString();
        row.findViewById(R.id.row_school_overflow_menu).performClick();
        // Each dialog's primary row is tapped in turn: first the menu's option, then the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/school/report/user/"));
        // The notice is a newly started activity; waiting until it is queued lets openedModal take
        // it.
        waitFor(() -> shadowOf(directory.getActivity()).peekNextStartedActivity() != null);
        ModalActivity notice = openedModal(directory.getActivity());
        // The expected text is the thanks string formatted with the reported username.
        assertEquals(notice.getString(R.string.school_user_report_tombstone_thanks, username),
                ((TextView) notice.findViewById(R.id.school_directory_user_tombstone_header_text)).getText().toString());
    }
}
