/*
 * Logs in as a business account, opens its profile's promotions screen and walks two promotions:
 * an active one is paused through the action bar options, a dialog item and a confirm button, and
 * a rejected one gets a review request through an appeal screen. Each screen loads from the
 * backend, so the test waits on fragment fields and on the backend's request log before acting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A business's profile opens its promotions: an active one is paused from its options; a rejected one's review is requested. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends SettingsTestSupport {
    /**
     * Logs the added account out after the test, so later tests do not start with it signed in.
     */
    @After
    public void logOutAmy() {
        LoginTest.logOutOthers();
    }

    @Test
    public void activePromotionPausesAndRejectedOneAsksForReview() throws Exception {
        // Logged in from settings' Add account as amy (user 101), a business account.
        MainActivity main = LoginTest.logInAs(this, "amy", "bakery.101").get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        // Cleared so openedModal picks up the intent started by the promotions row, not one left
        // over from logging in.
        shadowOf(main).clearNextStartedActivities();
        laidOut(profile, R.id.row_profile_header_promotions).performClick();
        ModalActivity modal = openedModal(main);
        AdsSettingsFragment promotions = (AdsSettingsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The section list is empty until the promotions load, so rows are looked up only after
        // this.
        waitFor(() -> promotions.sectionBuilder.getCount() > 0);

        SettingsTestSupport.row(promotions.getListView(), "Summer sale").performClick();
        PromotionFragment active = shown(modal);
        // viewerIsOwner set shows the promotion's details have loaded; the row lookup that follows
        // checks the card used for payment is listed.
        waitFor(() -> active.viewerIsOwner);
        SettingsTestSupport.row(active.getListView(), "Visa ending in 4242");
        ArrayList<View> options = new ArrayList<>();
        modal.getActionBarHelper().actionBar.findViewsWithText(options, modal.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        options.get(0).performClick();
        // Item 0 of the options dialog is the pause action; its confirmation dialog's primary
        // button then sends the pause.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/ads/promotions/301_1/pause/"));
        // Paused, the promotion is asked for again.
        waitFor(() -> this.backend.standIn.requests.stream().filter("GET /api/v1/ads/promotions/301_1/"::equals).count() == 2
                && active.mView.findViewById(R.id.listview_progressbar).getVisibility() == View.GONE);

        // Back to the promotions list at once, so the next row is looked up in the list's
        // fragment.
        modal.getSupportFragmentManager().popBackStackImmediate();
        SettingsTestSupport.row(promotions.getListView(), "Spring launch").performClick();
        PromotionFragment rejected = shown(modal);
        // boostId set shows the rejected promotion has loaded, so its review row is there.
        waitFor(() -> rejected.boostId != null);
        shadowOf(modal).clearNextStartedActivities();
        SettingsTestSupport.row(rejected.getListView(), modal.getString(R.string.request_review)).performClick();
        ModalActivity appeal = openedModal(modal);
        ((EditText) appeal.findViewById(R.id.appeal_reason)).setText("The post follows the rules.");
        appeal.getActionBarHelper().primaryButton.performClick();
        // The appeal screen finishes itself once it has sent its request; the sent GraphQL query
        // is then checked for the boost's id.
        waitFor(appeal::isFinishing);
        assertTrue(this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST graphql/query") && s.contains("boost-207")));
        assertEquals("207_1", rejected.mediaId);
    }

    private static PromotionFragment shown(ModalActivity modal) {
        // Idling the main looper lets the pending fragment transaction run before the main
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (PromotionFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }
}
