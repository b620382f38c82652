package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, Sign Up for a Business Account: the registration intro's cards; converting the existing account starts the conversion flow, and Sign Up takes a checked email on to the page step, whose pick goes on to edit profile. */
@RunWith(RobolectricTestRunner.class)
public class BusinessSignupTest extends SettingsTestSupport {
    @After
    public void logOutTheShop() {
        LoginTest.logOutOthers();
    }

    /** Settings' business sign-up row, tapped: the registration intro it opens. */
    BusinessRegistrationSplashFragment openIntro() throws Exception {
        // An account whose business flag the backend sets, logged in from settings' Add account.
        MainActivity shop = LoginTest.logInAs(this, "new.shop", "opening.soon").get();
        UserOptionsFragment settings = (UserOptionsFragment) openSettings(shop, "app.ui.UserOptionsFragment");
        row(settings.getListView(), settings.getString(R.string.gdpr_business_signup_option_title)).performClick();
        ModalActivity modal = (ModalActivity) settings.getActivity();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessRegistrationSplashFragment intro = (BusinessRegistrationSplashFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return intro;
    }

    @Test
    public void theIntroShowsItsCardsAndConvertsTheExistingAccount() throws Exception {
        BusinessRegistrationSplashFragment intro = openIntro();
        ModalActivity modal = (ModalActivity) intro.getActivity();
        assertEquals(3, intro.viewPager.getPageCount());

        HashtagFollowButtonTest.withText(intro.getView().findViewById(R.id.business_sign_up_nav_bar), "Convert Existing Account").performClick();
        Intent conversion = shadowOf(modal).getNextStartedActivity();
        assertEquals(BusinessConversionActivity.class.getName(), conversion.getComponent().getClassName());
        assertEquals("setting", conversion.getStringExtra("entry_point"));
    }

    @Test
    public void settingsSwitchToBusinessStartsTheConversionFlow() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_switch_to_business_account)).performClick();
        Intent conversion = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(BusinessConversionActivity.class.getName(), conversion.getComponent().getClassName());
        assertEquals("setting", conversion.getStringExtra("entry_point"));
    }

    @Test
    public void signUpTakesAnEmailThroughThePageStepToEditProfile() throws Exception {
        BusinessRegistrationSplashFragment intro = openIntro();
        ModalActivity modal = (ModalActivity) intro.getActivity();
        HashtagFollowButtonTest.withText(intro.getView().findViewById(R.id.business_sign_up_nav_bar), "Sign Up").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactPointTriageFragment contact = (ContactPointTriageFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertTrue(contact.emailField.isShown());
        assertFalse(contact.phoneField.isShown());

        contact.emailField.setText("shop@example.com");
        contact.emailTabController.nextButton.performClick();
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof BusinessPageListFragment);
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST users/check_email ") && sent.contains("email=shop%40example.com")));
        BusinessPageListFragment pages = (BusinessPageListFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("shop@example.com", pages.registrationExtras.contactPoint);

        waitFor(() -> pages.getView() != null && HashtagFollowButtonTest.withText(pages.getView(), "Corner Bakery") != null);
        BusinessConversionTest.pageRow(pages.getView(), "Corner Bakery").performClick();
        HashtagFollowButtonTest.withText(pages.getView().findViewById(R.id.navigation_bar), "Next").performClick();
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof EditProfileFragment);
    }
}
