/*
 * Walks the redesigned settings from the category list to the push preferences web page, using the
 * shared helpers openSettings, row and openedModal. The experiment override is set inside the test
 * and reset in the @After method, so later tests get the single list whatever the outcome.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications category opens the notification settings; their push row opens the push preferences page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        // Runs even when the test fails, putting the experiment back to false.
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, false);
    }

    @Test
    public void notificationsCategoryOpensThePushSettings() throws Exception {
        // The categories are the other arm of the settings choice (ProfileFragmentInterface: settingsRedesign).
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        // The fragment is found by its class-name tag; the cast fails if the override didn't take.
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.notifications)).performClick();
        // The category tap starts a new modal activity, and openedModal hands that activity back.
        ModalActivity opened = openedModal(settings.getActivity());
        NotificationOptionsFragment notifications = (NotificationOptionsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.NotificationOptionsFragment");
        row(notifications.getListView(), notifications.getString(R.string.gdpr_push_notification_settings)).performClick();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only part of the URL is checked: the request bundle's URL need only contain the push
        // preferences path.
        assertEquals(true, page.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url").contains("push/preferences"));
    }
}
