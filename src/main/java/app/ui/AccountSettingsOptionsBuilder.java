/*
 * Builds the account rows of a settings list: an add account row and either one or two log-out
 * rows. Each row is appended to a list the caller supplies and tinted by applyAccentColor. The
 * constructor creates a LogoutHelper that shares the same activity, fragment manager and analytics
 * module. The click listeners are given this builder itself, and the helper and analytics module
 * are public fields on it.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import info.greensoft.igplus.R;

import java.util.List;

public final class AccountSettingsOptionsBuilder {
    public final LogoutHelper accountSwitcher;
    public final AnalyticsModule analytics;
    private final Activity activity;
    private final FragmentManager navigator;

    public AccountSettingsOptionsBuilder(Activity activity, FragmentManager fragmentManager, UserSession userSession, AnalyticsModule analytics) {
        this.activity = activity;
        this.navigator = fragmentManager;
        this.analytics = analytics;
        this.accountSwitcher = new LogoutHelper(this.activity, userSession, this.navigator, this.analytics);
    }

    public final void addAddAccountOption(List options) {
        OptionRow optionRow = new OptionRow(R.string.add_account, new AddAccountClickListener(this));
        applyAccentColor(optionRow);
        options.add(optionRow);
    }

    /**
     * The tint depends on the concrete type of the analytics module: a SettingsCategoryFragment
     * gets blue_5, and any other module gets blue_7.
     */
    private void applyAccentColor(OptionRow optionRow) {
        if (this.analytics instanceof SettingsCategoryFragment) {
            optionRow.color = ColorResources.getColor(this.activity, R.color.blue_5);
        } else {
            optionRow.color = ColorResources.getColor(this.activity, R.color.blue_7);
        }
    }

    /**
     * With the experiment gate off, one generic log-out row is added and the method returns,
     * leaving user unused. With the gate on, two rows are added in order: a log-out row naming the
     * user's username, then a row whose label the second experiment picks between the
     * other-accounts and the all-accounts wording.
     */
    public final void addLogOutOptions(List options, User user) {
        if (!ExperimentGate.instance.isEnabled()) {
            OptionRow optionRow = new OptionRow(R.string.log_out, new LogOutClickListener(this));
            applyAccentColor(optionRow);
            options.add(optionRow);
            return;
        }
        OptionRow optionRow2 = new OptionRow(this.activity.getResources().getString(R.string.log_out_of, user.getUsername()), new LogOutOfClickListener(this));
        applyAccentColor(optionRow2);
        options.add(optionRow2);
        OptionRow optionRow3 = new OptionRow(((Boolean) ExperimentValue.read(ComposerExperiments.logOutLabelExperiment)).booleanValue() ? R.string.log_out_of_other_accounts : R.string.log_out_all, new LogOutAllClickListener(this));
        applyAccentColor(optionRow3);
        options.add(optionRow3);
    }
}
