package app.ui;

import android.content.DialogInterface;

// The save-password prompt's "not now": logs that the one-tap login offer was declined.
public final class SavePasswordNotNowListener implements DialogInterface.OnClickListener {
    private final AnalyticsModule analyticsModule;

    public SavePasswordNotNowListener(AnalyticsModule analyticsModule) {
        this.analyticsModule = analyticsModule;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SavePasswordDialogs.logUpsellShown(this.analyticsModule, false);
    }
}
