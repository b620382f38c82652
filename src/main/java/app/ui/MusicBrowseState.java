package app.ui;

import android.content.Context;

/** The music browsing screens' list state. */
public final class MusicBrowseState extends MusicSearchState {
    public MusicBrowseState(Context context, UserSession userSession) {
        super(context, userSession);
    }
}
