/*
 * The settings screen is driven through SettingsTestSupport's openSettings and row helpers, and
 * each click's result is then inspected, either as a modal activity whose fragment is looked up by
 * its class-name tag or as the next started activity's intent. The second test relies on the
 * superclass's backend recording each sent request as a string, and on ShadowAlertDialog and
 * ShadowToast to see the report dialog and the thanks message. waitFor polls because the dialog,
 * the request and the toast all arrive after asynchronous work.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings' privacy help row opens the help topics, grouped under dividers, a topic its help page in the in-app browser; Report a Problem's feedback opens the report, which sends. */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingsTest extends SettingsTestSupport {
    @Test
    public void privacyHelpOpensItsTopicsAndATopicItsPage() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.privacy_and_security_help)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        // The tag is the fragment's fully qualified class name, so a renamed class or package
        // makes the lookup return null.
        PrivacyHelpFragment help = (PrivacyHelpFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.PrivacyHelpFragment");
        // Each topic group ends in a divider, not in a row that names the item.
        for (int i = 0; i < help.getListAdapter().getCount(); i++) {
            android.view.View row = help.getListAdapter().getView(i, null, help.getListView());
            // A row whose text begins with "app.ui." is showing an item's qualified class name, so
            // every item, dividers included, must build its own view.
            assertFalse(row instanceof android.widget.TextView && ((android.widget.TextView) row).getText().toString().startsWith("app.ui."));
        }
        row(help.getListView(), help.getString(R.string.blocking_accounts)).performClick();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels in a bundle under EXTRA_REQUEST, keyed "WebViewRequest.url",
        // not as the intent's data.
        assertEquals("https://www.dalnera.com/help/privacy/blocking_accounts/", page.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url"));
    }

    @Test
    public void reportAProblemsSendFeedbackOpensTheReportAndSendsIt() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.report_problem)).performClick();
        // Report a Problem opens a menu of options, and pick chooses the feedback entry by its
        // label.
        PostOptionsMenuTest.pick(settings.getString(R.string.send_feedback));
        // The wait checks the title as well as the dialog's presence, so an earlier dialog still
        // returned as the latest does not satisfy it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && settings.getString(R.string.send_feedback).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(report).getView()).setText("The feed is slow");
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each recorded entry holds the method, the path and the form-encoded body, so the typed
        // spaces appear as plus signs.
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST bugreports ") && sent.contains("description=The+feed+is+slow")));
        waitFor(() -> settings.getString(R.string.thanks).equals(ShadowToast.getTextOfLatestToast()));
    }
}
