package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Gives a suggested users carousel row inflated ahead of time its holder, then hands it to its target.
public final class NetegoInflateCallback implements AsyncRowInflater.Callback {
    public final Context context;
    public final UserSession session;
    public final NetegoPrefetchTarget target;

    public NetegoInflateCallback(Context context, UserSession session, NetegoPrefetchTarget target) {
        this.context = context;
        this.session = session;
        this.target = target;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(NetegoCarouselHolderFactory.create(this.context, this.session, view));
        this.target.onViewReady(view);
    }
}
