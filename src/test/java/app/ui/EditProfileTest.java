/*
 * Each test opens the edit-profile modal through openEditProfile, drives its form, and checks the
 * requests recorded in backend.standIn.sent, along with toasts, dialogs, fragments shown in the
 * modal, and finally the profile header. openEditProfile clicks the profile tab and re-lays out
 * the profile list until the followers count matches. It then clears earlier started activities,
 * taps the header's edit button and waits for the full-name field to read "Me". shows searches a
 * view tree for a text view with exactly the given text, which is how dialog contents are checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile tab's edit button opens the edit screen, filled from the backend; a taken username is refused with its reason. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends BackendTestSupport {
    /** The edit screen opened from the profile tab, once its form is filled. */
    static View openEditProfile() throws InterruptedException {
        // Uses a freshly started app and "1.2K" as the followers text expected for the account.
        return openEditProfile(startApp(), "1.2K");
    }

    /** The edit screen opened from the profile tab of this main screen, once its header shows the followers. */
    static View openEditProfile(MainActivity main, String followers) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile fragment is looked up by the tag TabType.PROFILE.toString(), so the tab
        // click must already have added it.
        ListView list = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        // Measure and layout run on every poll because a ListView only creates its row views once
        // laid out. Exact 1080×1920 specs give it a full screen, so the header row exists to be
        // searched.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View count = list.findViewById(R.id.row_profile_header_textview_followers_count);
            // Waiting for the followers text, not just the view, means the header has been bound
            // with loaded counts.
            return count != null && followers.equals(((android.widget.TextView) count).getText().toString());
        });
        // Clearing earlier started activities makes the next started activity the one the edit
        // button launches.
        shadowOf(main).clearNextStartedActivities();
        list.findViewById(R.id.row_profile_header_text_button).performClick();
        ModalActivity modal = openedModal(main);
        // The edit fragment is found under its class name used as the tag.
        View screen = modal.getSupportFragmentManager().findFragmentByTag("app.ui.EditProfileFragment").getView();
        EditText fullName = screen.findViewById(R.id.full_name);
        // Full name "Me" shows the form has been filled from the loaded account, so later reads
        // and edits act on real values.
        waitFor(() -> "Me".equals(fullName.getText().toString()));
        return screen;
    }

    @Test
    public void editProfileLoadsTheAccountAndChecksTheTypedUsername() throws Exception {
        View screen = openEditProfile();
        assertEquals("me@example.com", ((android.widget.TextView) screen.findViewById(R.id.email)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confirm_your_email).getVisibility());

        ((EditText) screen.findViewById(R.id.username)).setText("taken.name");
        // Advancing the looper a second lets delayed work started by the text change run before
        // the toast is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "This username isn't available. Please try another.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmYourEmailSendsTheConfirmationAndTheEmailScreenSendsItForATypedAddress() throws Exception {
        View screen = openEditProfile();
        // The device id comes from the same context so the expected request body matches exactly.
        String deviceId = DeviceInfo.getDeviceId(screen.getContext());
        screen.findViewById(R.id.confirm_your_email).performClick();
        // Each sent entry reads "METHOD path body", with the body form-encoded, so "@" appears as
        // "%40".
        waitFor(() -> backend.standIn.sent.contains("POST accounts/send_confirm_email send_source=edit_profile_confirm&email=me%40example.com&device_id=" + deviceId));
        assertTrue(shows(shownDialog("Email Sent").getWindow().getDecorView(), "Email Sent"));
        // After a successful send, the confirm-your-email prompt is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.confirm_your_email).getVisibility());

        screen.findViewById(R.id.email).performClick();
        // Idling lets the email screen opened by the click attach before its fields are looked up
        // on the modal activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Activity modal = (android.app.Activity) screen.getContext();
        ((EditText) modal.findViewById(R.id.email_field)).setText("new@example.com");
        modal.findViewById(R.id.send_confirmation_button).performClick();
        waitFor(() -> backend.standIn.sent.contains("POST accounts/send_confirm_email send_source=edit_profile&email=new%40example.com&device_id=" + deviceId));
        assertTrue(shows(shownDialog("We sent a confirmation link to me@example.com.").getWindow().getDecorView(), "We sent a confirmation link to me@example.com."));
    }

    /** Done sends the edited profile: a taken username is refused with the backend's reason and the screen stays; the
     * fixed form is saved, the screen closes and the profile's header shows the saved name. */
    @Test
    public void doneSavesTheProfileThatTheHeaderThenShows() throws Exception {
        MainActivity main = startApp();
        View screen = openEditProfile(main, "1.2K");
        EditProfileFragment edit = (EditProfileFragment) ((ModalActivity) screen.getContext()).getSupportFragmentManager().findFragmentByTag("app.ui.EditProfileFragment");
        ((EditText) screen.findViewById(R.id.username)).setText("taken.name");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count taken first makes the wait require a new toast. The same refusal text may
        // already be the latest toast, so matching text alone could pass on a stale one.
        int toasts = ShadowToast.shownToastCount();
        edit.doneButton.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "This username isn't available. Please try another.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused username keeps the modal open.
        assertFalse(((ModalActivity) screen.getContext()).isFinishing());

        ((EditText) screen.findViewById(R.id.username)).setText("me");
        ((EditText) screen.findViewById(R.id.full_name)).setText("Me Again");
        edit.doneButton.performClick();
        waitFor(() -> ((ModalActivity) screen.getContext()).isFinishing());
        // Only the body's prefix is checked: full_name, then username, then external_url in that
        // order, form-encoded, so the space becomes "+" and the URL is percent-encoded.
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/edit_profile full_name=Me+Again&username=me&external_url=http%3A%2F%2Fexample.com&")));
        // Back on the main screen, the list is laid out again on each poll until the header shows
        // the saved full name.
        ListView list = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View name = list.findViewById(R.id.row_profile_header_textview_fullname);
            return name != null && "Me Again".equals(((android.widget.TextView) name).getText().toString());
        });
    }

    /**
     * Depth-first search that returns true at the first text view whose whole text equals text. A
     * view that is not a ViewGroup skips the loop and yields false unless it matched itself.
     */
    static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void confirmYourPhoneAsksForTheTextedCodeAndAddsTheNumber() throws Exception {
        View screen = openEditProfile();
        ModalActivity modal = (ModalActivity) screen.getContext();
        screen.findViewById(R.id.confirm_your_phone_number).performClick();
        // The code screen's view must exist before titleView is read below, hence the second
        // condition.
        waitFor(() -> BusinessSignupTest.shown(modal) instanceof ConfirmationCodeFragment && BusinessSignupTest.shown(modal).getView() != null);
        ConfirmationCodeFragment code = (ConfirmationCodeFragment) BusinessSignupTest.shown(modal);
        assertEquals("Enter the code we sent to +15555550100", code.titleView.getText().toString());

        String texted = backend.standIn.textedCodes.get("+15555550100");
        code.codeView.setText(texted);
        code.nextButtonController.nextButton.performClick();
        waitFor(() -> BusinessSignupTest.shown(modal) instanceof AdditionalContactFragment && BusinessSignupTest.shown(modal).getView() != null);
        View additional = BusinessSignupTest.shown(modal).getView();
        // The title shows the number in national format, while the request below carries it in +1
        // form.
        assertEquals("Add (555) 555-0100 to your account?", ((android.widget.TextView) additional.findViewById(R.id.field_title)).getText().toString());
        assertEquals(true, additional.findViewById(R.id.next_button).isEnabled());
        additional.findViewById(R.id.next_button).performClick();
        // After confirming, the modal returns to the edit screen. The save request carries the
        // number form-encoded ("+" as "%2B") and the same texted code.
        waitFor(() -> BusinessSignupTest.shown(modal) instanceof EditProfileFragment);
        assertEquals(true, backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/save_additional_contact ")
                && sent.contains("phone_number=%2B15555550100") && sent.contains("verification_code=" + texted)));
    }
}
