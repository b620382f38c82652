package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.wellbeing.timespent.activity.TimeSpentDashboardActivity;
import info.greensoft.igplus.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings' "Your Activity" shows the week's daily average of use; a daily reminder under today's use asks first, then is set and shown, and, reached, opens the edit-reminder sheet. */
@RunWith(RobolectricTestRunner.class)
public class TimeSpentTest extends SettingsTestSupport {
    @Test
    public void dashboardShowsTheAverageAndSetsAReminderOverTodaysUse() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Two hours in the app earlier today.
        AppContext.get().getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit().putLong(String.valueOf(today.getTimeInMillis() / 1000), 7200L).commit();
        UserOptionsFragment settings = openSettings();
        // The app is in front; earlier tests in this JVM leave activities counted as started, so the tracker may not
        // tell it again.
        TimeSpentManager.getInstance().onAppForegrounded();
        row(settings.getListView(), settings.getString(R.string.slideout_menu_time_spent)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        TimeSpentDashboardFragment dashboard = (TimeSpentDashboardFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.TimeSpentDashboardFragment");
        assertEquals("17m", ((TextView) opened.findViewById(R.id.gradient_text_view)).getText().toString());
        assertEquals(7200L, (long) (Long) dashboard.dailyUsage.get(6), 60);

        dashboard.reminderRow.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SetDailyReminderFragment sheet = null;
        for (Fragment fragment : opened.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetDailyReminderFragment) {
                sheet = (SetDailyReminderFragment) fragment;
            }
        }
        NumberPicker hours = opened.findViewById(R.id.hours_picker);
        hours.setValue(1);
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 1);
        opened.findViewById(R.id.reminder_action_button).performClick();
        // One hour is less than today's two: the user confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button_row).performClick();
        assertEquals(settings.getString(R.string.reminder_set_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(3600L, TimeSpentPreferences.getReminderSeconds(sheet.session));
        assertEquals("1 hour", ((TextView) dashboard.reminderRow.findViewById(R.id.daily_time_spent_quota)).getText().toString());

        // Today's use is past the new reminder: the edit-reminder sheet opens over the app and says so.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent reached = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!TimeSpentDashboardActivity.class.getName().equals(reached.getComponent().getClassName())) {
            reached = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        TimeSpentDashboardActivity edit = Robolectric.buildActivity(TimeSpentDashboardActivity.class, reached).setup().get();
        assertEquals(settings.getString(R.string.daily_reminder_set_daily_usage_exceeded_body, "1 hour"), ((TextView) edit.findViewById(R.id.daily_reminder_set_body_text_view)).getText().toString());
    }
}
