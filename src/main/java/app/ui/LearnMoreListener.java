package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

// The time spent info dialog's "Learn more": the help page on managing one's time, in the in-app browser.
public final class LearnMoreListener implements DialogInterface.OnClickListener {
    public final TimeSpentDashboardFragment owner;

    public LearnMoreListener(TimeSpentDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingsLinks.openWebPage(this.owner.getContext(), this.owner.session, "/help/time_spent/", R.string.time_spent_info_learn_more);
    }
}
