/*
 * When a view is created, it is stored in the shared ViewPool. If it is non-null, the pool's
 * inflater is asked to inflate two interest_recommendation_card layouts into it, each reported to
 * one CardPrefillListener built for that pool. A null view leaves only the stored reference.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class RecommendationViewInflater implements ViewInflateListener {
    public final ViewPool viewPool;

    public RecommendationViewInflater(ViewPool viewPool) {
        this.viewPool = viewPool;
    }

    @Override
    public final void onViewCreated(View view, int position, ViewGroup parent) {
        // The view is written to the pool first and then read back, so the rest of the method
        // works only from the pool's state.
        this.viewPool.cachedView = view;
        ViewPool viewPool = this.viewPool;
        View cachedView = viewPool.cachedView;
        ThreadChecker.checkMainThread(MainThreadHelper.now());

        if (cachedView != null) {
        	CardPrefillListener listener = new CardPrefillListener(viewPool);
        	
            // Pre-inflates two recommendation cards for the pool.
            for (int i = 0; i < 2; i++) {
                viewPool.inflater.inflate(R.layout.interest_recommendation_card, (ViewGroup) cachedView, listener);
            }
        }

    }
}
