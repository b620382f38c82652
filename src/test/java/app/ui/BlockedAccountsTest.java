/*
 * Opens settings, taps the blocked-accounts row and checks the list fragment in the modal it
 * opens. The list must show two rows with their username and full-name labels. Tapping the second
 * row must add a fragment whose arguments carry user id 12. Rows are built straight from the
 * adapter's getView, so the assertions read newly built views.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings' Blocked Accounts row lists the accounts the viewer blocked (users/blocked_list/); a tapped one opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class BlockedAccountsTest extends SettingsTestSupport {
    @Test
    public void blockedAccountsRowListsThemAndOpensAProfile() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_blocked_accounts)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        BlockedListFragment blocked = (BlockedListFragment) opened.getSupportFragmentManager().findFragmentByTag(BlockedListFragment.class.getName());
        ListView list = blocked.getListView();
        // The list fills asynchronously, so the count is awaited before any row is built.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("new.here", ((TextView) first.findViewById(R.id.blocked_list_username)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("New Shop", ((TextView) second.findViewById(R.id.blocked_list_fullname)).getText().toString());

        second.findViewById(R.id.blocked_list_container).performClick();
        // Runs the fragment transaction queued by the click, so the profile fragment is present
        // when the loop scans.
        opened.getSupportFragmentManager().executePendingTransactions();
        Fragment profile = null;
        // Matches on the id argument, not the fragment class. If several match, the last one
        // scanned wins; if none match, profile stays null and the assert fails.
        for (Fragment shown : opened.getSupportFragmentManager().getFragments()) {
            if (shown.getArguments() != null && "12".equals(shown.getArguments().getString(ProfileLinkBuilder.EXTRA_USER_ID))) {
                profile = shown;
            }
        }
        assertNotNull(profile);
    }
}
