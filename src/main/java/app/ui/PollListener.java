package app.ui;

import android.content.Context;

/** Takes the votes cast on polls in the feed for the signed-in user. */
public class PollListener {
    public final Context context;
    public final UserSession session;
    public final Object host;
    public final Object delegate;

    public PollListener(Context context, UserSession session, Object host, Object delegate) {
        this.context = context;
        this.session = session;
        this.host = host;
        this.delegate = delegate;
    }
}
