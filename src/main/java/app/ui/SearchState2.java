package app.ui;

import android.content.Context;

/** The music browsing screens' list state. */
public final class SearchState2 extends MusicSearchState {
    public SearchState2(Context context, UserSession userSession) {
        super(context, userSession);
    }
}
