package app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnera.modal.ModalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two factor login screen: a new code by text, the code through the chat app, then the typed code logs in. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorLoginTest extends BackendTestSupport {
    @Test
    public void codeIsSentAgainThenSentThroughTheChatAppAndTheTypedCodeLogsIn() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putString("username", "me");
        arguments.putString("two_factor_identifier", "tf-1");
        Intent intent = new Intent().putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, "app.ui.TwoFacFragment").putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, arguments);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        TwoFacFragment screen = (TwoFacFragment) modal.getSupportFragmentManager().findFragmentByTag("app.ui.TwoFacFragment");
        ViewGroup root = (ViewGroup) screen.getView();

        root.getChildAt(2).performClick();
        waitFor(() -> "A new code was sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.resendCounter.count == 2 && "tf-2".equals(screen.twoFactorIdentifier));

        root.getChildAt(3).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && EditProfileTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Code Sent"));

        ((EditText) root.getChildAt(0)).setText("123456");
        screen.onNextPressed();
        waitFor(modal::isFinishing);
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST accounts/two_factor_login ") && sent.contains("verification_code=123456") && sent.contains("two_factor_identifier=tf-3")));
    }
}
