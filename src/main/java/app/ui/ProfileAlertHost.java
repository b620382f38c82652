package app.ui;

import android.content.Context;

// What shows a profile request's alert: the context its dialog and toast are shown in.
public final class ProfileAlertHost {
    public final Context context;

    public ProfileAlertHost(Context context) {
        this.context = context;
    }
}
