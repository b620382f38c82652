/*
 * Starts the main activity, opens a profile and picks its menu option by the info tab's title,
 * then checks the details screen. It expects two tabs, the second titled for ads, the first
 * selected, and the info page in time showing the account info text. Idling the main looper runs
 * the pending fragment transactions before the details fragment is looked up.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.fixedtabbar.FixedTabBar;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A profile's options menu opens "About this account": its info and ads tabs, the info page shown first. */
// A tall screen, so the menu's last option is laid out to be tapped.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class AboutThisAccountTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void profileMenuOpensAccountDetailsOnItsInfoTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = ProfileMenuTest.openAmysProfile(activity);
        ProfileMenuTest.pickOption(modal, modal.getString(R.string.account_details_info_tab_title));
        // Runs the queued fragment transaction, so the details fragment exists when it is looked
        // up below.
        shadowOf(Looper.getMainLooper()).idle();
        TabbedAccountDetailsFragment details = details(modal);
        FixedTabBar tabs = details.getView().findViewById(R.id.fixed_tab_bar_view);
        assertEquals(2, tabs.tabs.size());
        assertEquals(modal.getString(R.string.account_details_ads_tab_title), tabs.tabs.get(1).getText().toString());
        assertEquals(0, tabs.currentTab);
        // The info page is added under the details fragment after the tabs, so this polls until
        // the first info page with a view shows the expected text.
        CommentThreadTest.waitFor(() -> {
            for (Fragment page : details.getChildFragmentManager().getFragments()) {
                if (page instanceof AccountInfoFragment && page.getView() != null) {
                    return ((TextView) page.getView()).getText().toString().equals(modal.getString(R.string.account_info_text));
                }
            }
            return false;
        });
    }

    /**
     * Returns the first details fragment in the modal's manager, or null, which makes the view
     * lookup in the test throw.
     */
    private static TabbedAccountDetailsFragment details(ModalActivity modal) {
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabbedAccountDetailsFragment) {
                return (TabbedAccountDetailsFragment) fragment;
            }
        }
        return null;
    }
}
