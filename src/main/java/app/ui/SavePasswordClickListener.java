package app.ui;

import android.content.DialogInterface;

/** The save-password prompt's "save": the account may log in again with one tap, and the opt-in is logged. */
public final class SavePasswordClickListener implements DialogInterface.OnClickListener {
    private final AnalyticsModule analyticsModule;
    private final String userId;

    public SavePasswordClickListener(AnalyticsModule analyticsModule, String userId) {
        this.analyticsModule = analyticsModule;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OneTapLoginStore.getInstance().setOneTapEnabled(this.userId, true);
        SavePasswordDialogs.logUpsellShown(this.analyticsModule, true);
    }
}
