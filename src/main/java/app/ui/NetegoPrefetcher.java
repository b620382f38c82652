package app.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

// Views of the suggested users carousel inflated ahead of time: one carousel row and a few cards.
public final class NetegoPrefetcher {
    public final Context context;
    public final UserSession session;
    public final AsyncRowInflater loader;
    public final Queue<View> cards = new ArrayDeque<>();
    public View cachedView;
    public boolean started;

    public NetegoPrefetcher(Context context, UserSession session) {
        this.context = context;
        this.session = session;
        this.loader = new AsyncRowInflater(context);
    }

    public View takeCard() {
        ThreadChecker.checkMainThread(MainThreadHelper.now());
        return this.cards.poll();
    }
}
