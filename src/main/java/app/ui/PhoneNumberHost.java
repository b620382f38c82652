package app.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

// The screen a phone's confirmation was asked from: the activity its code step opens on, the handler that step is
// posted to, and the account whose phone it is.
public final class PhoneNumberHost {
    public final Context context;
    public final Handler handler;
    public final UserSession session;

    public PhoneNumberHost(FragmentActivity activity, Handler handler, UserSession session) {
        this.context = activity;
        this.handler = handler;
        this.session = session;
    }
}
