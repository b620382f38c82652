package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Puts each recommendation card inflated ahead of time into the view pool, for RecommendationAdapter to take.
public final class CardPrefillListener implements AsyncRowInflater.Callback {
    public final ViewPool viewPool;

    public CardPrefillListener(ViewPool viewPool) {
        this.viewPool = viewPool;
    }

    @Override
    public void onInflated(View view, int layoutId, ViewGroup parent) {
        ThreadChecker.checkMainThread(MainThreadHelper.now());
        this.viewPool.views.add(view);
    }
}
