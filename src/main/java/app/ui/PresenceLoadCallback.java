/*
 * Turns the backend's activity status answer into the account's kept settings, then passes the
 * news on. The two constructors fill separate fields. The session-and-callback one serves as the
 * request callback: its onSuccess writes ProfileSettings for that session and calls the given
 * callback. The fragment one serves as a PresenceCallback: its onComplete rebuilds the activity
 * status rows.
 */
package app.ui;

// Keeps the loaded activity status settings for the account and tells the screen; the activity status screen, given as
// the one to tell, rebuilds its rows.
public final class PresenceLoadCallback extends RequestCallback implements PresenceCallback {
    public final UserSession userSession;
    public final PresenceCallback callback;
    public final ActivityStatusFragment fragment;

    public PresenceLoadCallback(UserSession userSession, PresenceCallback callback) {
        this.userSession = userSession;
        this.callback = callback;
        this.fragment = null;
    }

    public PresenceLoadCallback(ActivityStatusFragment fragment) {
        this.userSession = null;
        this.callback = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        PresenceResponse response = (PresenceResponse) result;
        // The response says what is turned off, while the kept settings say what is on, so each
        // flag is inverted: disabled true is stored as activity status false.
        ProfileSettings.forUser(this.userSession).setActivityStatus(!response.disabled);
        ProfileSettings.forUser(this.userSession).setThreadPresence(!response.threadPresenceDisabled);
        // The callback is null when this object was built for a fragment, so the null check skips
        // the notice instead of failing.
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    @Override
    public void onComplete() {
        // isAdded keeps a load that finishes after the fragment has left its activity from
        // touching its rows.
        if (this.fragment != null && this.fragment.isAdded()) {
            this.fragment.setItems(ActivityStatusFragment.buildItems(this.fragment));
        }
    }

    @Override
    public void onError() {
    }
}
