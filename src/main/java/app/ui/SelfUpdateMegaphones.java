package app.ui;

import android.content.Context;

/** The inbox's self-update megaphone: none is offered beside the one the store holds. */
public final class SelfUpdateMegaphones {
    private SelfUpdateMegaphones() {
    }

    public static FeedItem maybeCreate(Context context, UserSession session, FeedItem current) {
        return current;
    }
}
