package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Gives a redesigned suggested users carousel row inflated ahead of time its holder, then hands it to its target.
public final class RedesignInflateCallback implements AsyncRowInflater.Callback {
    public final Context context;
    public final RedesignPrefetchTarget target;

    public RedesignInflateCallback(Context context, RedesignPrefetchTarget target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        view.setTag(RedesignHolderFactory.create(this.context, view));
        this.target.onViewReady(view);
    }
}
