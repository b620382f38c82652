package app.ui;

import android.app.Activity;

// What opening a highlight from a story's highlight sticker needs: the activity, the viewer and the session.
public final class HighlightStickerContext {
    public final Activity activity;
    public final BaseFragment fragment;
    public final UserSession userSession;

    public HighlightStickerContext(Activity activity, BaseFragment fragment, UserSession userSession) {
        this.activity = activity;
        this.fragment = fragment;
        this.userSession = userSession;
    }
}
