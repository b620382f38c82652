package app.ui;

import android.content.Context;

// Plays the videos of the feed posts and carousels that a list shows.
public class CarouselPlayer {
    public final Context context;
    public final UserSession session;
    public final Object host;
    public final Object adapter;
    public final ComposerDraftState draftState;
    public final String sessionKey;

    public CarouselPlayer() {
        this(null, null, null, null, null, null);
    }

    public CarouselPlayer(Context context, UserSession session, Object host, Object adapter, ComposerDraftState draftState, String sessionKey) {
        this.context = context;
        this.session = session;
        this.host = host;
        this.adapter = adapter;
        this.draftState = draftState;
        this.sessionKey = sessionKey;
    }
}
