/*
 * Drives the settings list under Robolectric. A tap on the Linked Accounts row opens a modal
 * holding LinkedAccountsFragment. The test finds the Facebook row by its label and checks its
 * status text. It then taps the row and checks that the started activity is a view intent for the
 * URL that ReportUrlFactory gives.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings' Linked Accounts lists the networks; the linked network, not linked yet, opens its sign-in page when tapped. */
@RunWith(RobolectricTestRunner.class)
public class LinkedAccountsTest extends SettingsTestSupport {
    @Test
    public void aNetworkNotLinkedYetStartsLinkingWhenTapped() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_linked_accounts)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        LinkedAccountsFragment linked = (LinkedAccountsFragment) opened.getSupportFragmentManager().findFragmentByTag(LinkedAccountsFragment.class.getName());
        TextView facebook = (TextView) HashtagFollowButtonTest.withText(linked.getView(), linked.getString(R.string.facebook));
        // The status view is looked up in the label's parent, so the label and status must stay
        // siblings in one row layout; the click also goes to that parent row, not to the label.
        TextView status = ((android.view.View) facebook.getParent()).findViewById(R.id.linked_account_status);
        assertEquals(linked.getString(R.string.not_linked), status.getText().toString());

        ((android.view.View) facebook.getParent()).performClick();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(ReportUrlFactory.getInstance().getFacebookUrl(), page.getDataString());
    }
}
