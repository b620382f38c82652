/*
 * Wires the show activity status switch to the backend. Each toggle goes through
 * SettingsLinks.savePresenceSetting under the "disabled" key, with the context, loader manager,
 * session and callback kept at construction, and that callback hears how the save went.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

// The show activity status switch saves its new state on the backend.
public final class PresencePermissionListener implements FavoritesToggleListener {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession session;
    public final PresenceCallback callback;

    public PresencePermissionListener(Context context, LoaderManager loaderManager, UserSession session, PresenceCallback callback) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public boolean onToggle(boolean checked) {
        // The switch's checked value goes through as it is for the "disabled" key; no inversion
        // happens here.
        SettingsLinks.savePresenceSetting("disabled", checked, this.context, this.loaderManager, this.session, this.callback);
        return true;
    }
}
