package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One background prefetch: the addresses to load while on wifi, and the network listener that
 * stops it when the connection changes.
 */
public final class PrefetchSession {
    public final Context context;
    public final List<String> sources = new ArrayList<>();
    public final NetworkChangeListener networkListener;
    public boolean stopped;

    public PrefetchSession(Context context, List<String> sources) {
        this.context = context;
        this.sources.addAll(sources);
        this.networkListener = new NetworkChangeListener(() -> stop(this));
        NetworkChangeListener.register(this.networkListener);
    }

    public static void stop(PrefetchSession session) {
        session.stopped = true;
    }
}
