package X;

import android.os.Bundle;

import app.ui.BaseFragment;
import app.ui.SetDailyReminderFragment;
import app.ui.SessionFactory;
import app.ui.UserSession;

// The wellbeing feature's entry, one for the app; it makes its own screens.
public final class WellbeingPlugin {
    public static final WellbeingPlugin INSTANCE = new WellbeingPlugin();

    public WellbeingPlugin getFragmentFactory() {
        return this;
    }

    // The edit-reminder dialog is the daily reminder sheet, for the session's account.
    public BaseFragment createFragment(WellbeingFragmentType type, UserSession session) {
        Bundle arguments = new Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, session.getUserId());
        SetDailyReminderFragment fragment = new SetDailyReminderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
