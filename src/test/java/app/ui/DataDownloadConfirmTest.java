/*
 * Checks the settings row for the data download flow from end to end. The test opens the settings,
 * clicks the row, reads the confirm page in the modal it starts and checks its texts. It then
 * presses the request button and waits for the backend's POST and for the modal to finish.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' data download row opens its confirm page, naming the account's email, whose button asks the backend for the data and closes it. */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadConfirmTest extends SettingsTestSupport {
    @Test
    public void dataDownloadRowOpensTheConfirmPageWhoseButtonSendsTheRequest() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_data_download)).performClick();
        // The row's click starts the modal, so the test waits until an intent is queued; peek
        // leaves that intent in place for the next step to read.
        waitFor(() -> org.robolectric.Shadows.shadowOf(settings.getActivity()).peekNextStartedActivity() != null);
        ModalActivity opened = openedModal(settings.getActivity());
        // The confirm fragment is looked up by a tag that is its fully qualified class name.
        DataDownloadConfirmFragment confirm = (DataDownloadConfirmFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.DataDownloadConfirmFragment");
        TextView header = confirm.getView().findViewById(R.id.header_text);
        assertEquals(confirm.getString(R.string.data_download_confirm_header_text), header.getText().toString());
        TextView body = confirm.getView().findViewById(R.id.body_text);
        // The body's format string gets the signed-in account's email as its argument, so this
        // check depends on the email the test backend gives for the current user.
        assertEquals(confirm.getString(R.string.data_download_confirm_body_text, "me@example.com"), body.getText().toString());

        confirm.getView().findViewById(R.id.download_request_button).performClick();
        // Requests are recorded as "METHOD path" strings, so the match must be exact, trailing
        // slash included.
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/dyi/request_download_data/"));
        // Checked after the request: the modal is only expected to close once the download request
        // has gone out.
        waitFor(() -> opened.isFinishing());
    }
}
