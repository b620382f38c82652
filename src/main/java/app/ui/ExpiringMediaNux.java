package app.ui;

import android.content.Context;
import android.view.View;

/** The first-use hint of sending expiring media, under the name the inbox and the composer give it: MediaRequestState's. */
public class ExpiringMediaNux extends MediaRequestState {
    /** True when the hint shows now; it shows once per account. */
    public boolean maybeShow(Context context, UserSession session, View view, View targetView, boolean showDialog) {
        return maybeShowNux(context, session, view, targetView, showDialog);
    }
}
