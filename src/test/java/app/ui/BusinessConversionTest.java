package app.ui;

import static app.ui.HashtagFollowButtonTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit profile's "switch to business" entry opens the conversion flow's intro; Get started leads to the pages the account administers, where a page linked to another account is refused and another is picked; the contact review shows the page's contact, and Done converts the account with it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessConversionTest extends SettingsTestSupport {
    /**
     * Runs after each test to log out the account that logInAs added.
     */
    @After
    public void logOutTheShop() {
        LoginTest.logOutOthers();
    }

    /** Edit profile's switch-to-business entry, tapped: the conversion flow it opens, on its intro. */
    BusinessConversionActivity openFlow() throws Exception {
        // An account that the backend lets convert, logged in from settings' Add account.
        View editProfile = EditProfileTest.openEditProfile(LoginTest.logInAs(this, "new.shop", "opening.soon").get(), "42");
        View entry = editProfile.findViewById(R.id.business_conversion_entry);
        assertTrue(entry.isShown());
        entry.performClick();
        // The entry starts a new activity. Robolectric records the intent without launching it, so
        // the flow is built from that intent.
        Intent opened = shadowOf((Activity) editProfile.getContext()).getNextStartedActivity();
        BusinessConversionActivity flow = Robolectric.buildActivity(BusinessConversionActivity.class, opened).setup().get();
        // Drains the main looper so the intro fragment is added before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.getSupportFragmentManager().getFragments().get(0) instanceof BusinessAccountSplashFragment);
        assertEquals(View.VISIBLE, flow.findViewById(R.id.business_account_splash_pager).getVisibility());
        return flow;
    }

    /** Get Started on the flow's intro: the page step, once its pages have loaded. */
    static BusinessPageListFragment pageStep(BusinessConversionActivity flow) throws Exception {
        withText(flow.findViewById(R.id.navigation_bar), "Get Started").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessPageListFragment pages = (BusinessPageListFragment) flow.getSupportFragmentManager().findFragmentByTag(BusinessPageListFragment.class.getName());
        waitFor(() -> pages.getView() != null && withText(pages.getView(), "Corner Bakery") != null);
        return pages;
    }

    /** The page row that names this page, where a tap on it goes. */
    static View pageRow(View root, String name) {
        View row = withText(root, name);
        // Climbs parents until it reaches the row container. It returns null if the label is
        // missing or no ancestor has that id, so a caller that clicks would then throw.
        while (row != null && row.getId() != R.id.row_page_container) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void getStartedOnTheIntroMakesTheAccountABusinessAccount() throws Exception {
        BusinessConversionActivity flow = openFlow();
        BusinessPageListFragment pages = pageStep(flow);
        // Reads a row's category label before any page is selected.
        assertEquals("Bakery", ((TextView) pageRow(pages.getView(), "Corner Bakery").findViewById(R.id.row_page_category)).getText().toString());
        pageRow(pages.getView(), "Amy's Flowers").performClick();
        withText(pages.getView().findViewById(R.id.navigation_bar), "Next").performClick();
        // The already-linked page is refused at Next with a dialog naming the other account, and
        // the flow stays on the page step.
        assertTrue(EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This page is already connected to amy. Pick another page."));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        pageRow(pages.getView(), "Corner Bakery").performClick();
        withText(pages.getView().findViewById(R.id.navigation_bar), "Next").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessContactReviewFragment review = (BusinessContactReviewFragment) flow.getSupportFragmentManager().findFragmentByTag(BusinessContactReviewFragment.class.getName());
        // Review fills its email row from the chosen page, and the wait covers that load.
        waitFor(() -> review.getView() != null && "hello@cornerbakery.example".equals(((TextView) review.getView().findViewById(R.id.row_email).findViewById(R.id.content)).getText().toString()));

        withText(review.getView().findViewById(R.id.navigation_bar), "Done").performClick();
        waitFor(() -> flow.isFinishing());
        // The convert request carries the page's email form-encoded, with @ sent as %40.
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST business/account/convert_account ") && sent.contains("public_email=hello%40cornerbakery.example")));
        // The session user is a business account once the flow finishes.
        assertTrue(flow.session().getUser().isBusiness());
    }

    @Test
    public void aNewPageIsMadeFromThePageStepImportedAndTheSwitchLinksIt() throws Exception {
        BusinessConversionActivity flow = openFlow();
        BusinessPageListFragment pages = pageStep(flow);
        withText(pages.getView().findViewById(R.id.navigation_bar), "Don't see your Page? Create a new Facebook Page").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessPageFragment create = (BusinessPageFragment) flow.getSupportFragmentManager().findFragmentByTag(BusinessPageFragment.class.getName());
        withText(create.getView(), "Next").performClick();
        // Next with no name and no category is refused with this toast.
        assertEquals("Name your page and pick its category.", ShadowToast.getTextOfLatestToast());

        ((EditText) ((ViewGroup) ((ViewGroup) create.getView()).getChildAt(1)).getChildAt(0)).setText("Sunrise Cafe");
        ((View) withText(create.getView(), "Restaurant").getParent()).performClick();
        withText(create.getView(), "Next").performClick();
        // The page import follows, with the "page created" dialog naming the page; its Next goes on to the review.
        waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag(PageImportFragment.class.getName()) != null);
        android.app.Dialog created = shownDialog("Sunrise Cafe");
        // The creation query must carry both the typed name and the chosen category.
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST graphql/query ") && sent.contains("Sunrise") && sent.contains("Restaurant")));
        // The flow keeps the new page's title in its own field.
        assertEquals("Sunrise Cafe", flow.pageTitle);
        assertTrue(EditProfileTest.shows(created.getWindow().getDecorView(), "Page created:\nSunrise Cafe"));
        withText(created.getWindow().getDecorView(), "Continue").performClick();
        // The import fragment is looked up again to press its own Next after the dialog closes.
        withText(flow.getSupportFragmentManager().findFragmentByTag(PageImportFragment.class.getName()).getView(), "Next").performClick();
        waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag(BusinessContactReviewFragment.class.getName()) != null);
        BusinessContactReviewFragment review = (BusinessContactReviewFragment) flow.getSupportFragmentManager().findFragmentByTag(BusinessContactReviewFragment.class.getName());
        waitFor(() -> review.getView() != null);
        withText(review.getView().findViewById(R.id.navigation_bar), "Done").performClick();
        // The switch links the page made (the backend's page 503).
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST business/account/convert_account ") && sent.contains("page_id=503&")));
    }
}
