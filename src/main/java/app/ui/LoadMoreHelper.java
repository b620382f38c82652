package app.ui;

import android.content.Context;

// Asks a screen for its next page each time the screen comes back to the front.
public final class LoadMoreHelper extends BaseController {
    public final Context context;
    public final UserSession userSession;
    public final Runnable callback;

    public LoadMoreHelper(Context context, UserSession userSession, Runnable callback) {
        this.context = context;
        this.userSession = userSession;
        this.callback = callback;
    }

    @Override
    public void onResume() {
        this.callback.run();
    }
}
