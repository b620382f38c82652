package app.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.dalnera.mainactivity.TestMainApplication;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' activity status row opens its switches; turning one off is saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest extends SettingsTestSupport {
    @Test
    public void activityStatusRowOpensItsSwitchWhichSavesTheChange() throws Exception {
        UserOptionsFragment settings = openSettings();
        // The settings list loads the status too: its answer is applied first, then the status is kept off, so that
        // the wait below ends only once the status screen's own answer is applied.
        waitFor(() -> this.backend.standIn.requests.contains("GET /api/v1/accounts/get_presence_disabled/"));
        TestMainApplication.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs.getInstance(settings.session).prefs.edit().putBoolean("presence_enabled", false).commit();
        row(settings.getListView(), settings.getString(R.string.gdpr_activity_status)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        ActivityStatusFragment status = (ActivityStatusFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.ActivityStatusFragment");
        ListView list = status.getListView();
        // The settings loaded from the backend say the status shows.
        waitFor(() -> this.backend.standIn.requests.contains("GET /api/v1/accounts/get_presence_disabled/") && UserPrefs.getInstance(settings.session).isPresenceEnabled());
        // The settings list loads them too: the wait goes on until this screen's rows show its own answer.
        waitFor(() -> ((CompoundButton) row(status.getListView(), status.getString(R.string.presence_permission_name)).findViewById(R.id.row_menu_item_switch)).isChecked());
        View showStatus = row(list, status.getString(R.string.presence_permission_name));

        showStatus.performClick();
        waitFor(() -> this.backend.standIn.sent.toString().contains("POST accounts/set_presence_disabled disabled=1"));
        // The saved answer says the status is off, and the rebuilt rows show it.
        waitFor(() -> !UserPrefs.getInstance(settings.session).isPresenceEnabled());
        assertFalse(((CompoundButton) row(status.getListView(), status.getString(R.string.presence_permission_name)).findViewById(R.id.row_menu_item_switch)).isChecked());
    }
}
