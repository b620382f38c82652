/*
 * Makes the backend's user search fail and checks that Skip on the resulting dialog returns from
 * find friends to the settings list. data() swaps in the failing search answer, and the test types
 * into the search field and waits for the dialog before tapping Skip.
 */
package app.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Find friends' search failing offers to try again or skip the step; Skip goes back from find friends. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsSkipTest extends SettingsTestSupport {
    @Override
    java.io.File data() {
        // Only users/search.json is replaced, and the lambda ignores the usual answer, so every
        // search in this test gets the fail body with its message.
        return dataWith("users/search.json", search -> "{\"status\":\"fail\",\"message\":\"Please wait a few minutes before you try again.\"}");
    }

    @Test
    public void aFailedSearchsDialogSkipsFindFriends() throws Exception {
        FindFriendsFragment friends = FindFriendsTest.openFindFriends(this);
        ModalActivity modal = (ModalActivity) friends.getActivity();
        ((SearchEditText) friends.getView().findViewById(R.id.search_edit_text)).setText("am");
        // searchDone alone is not enough, because the failure dialog is shown separately; the wait
        // also needs the latest dialog to exist and be showing.
        waitFor(() -> friends.searchDone && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog failed = ShadowDialog.getLatestDialog();
        // Skip is found by its label text inside the dialog's decor view.
        SettingsTestSupport.text(failed.getWindow().getDecorView(), friends.getString(R.string.skip_text)).performClick();
        // Once find friends is detached, the modal's main container should hold the settings
        // fragment again.
        waitFor(() -> !friends.isAdded());
        assertTrue(modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof UserOptionsFragment);
    }
}
