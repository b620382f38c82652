/*
 * The animator registers itself as a layout listener when built. At the first layout change where
 * the recycler has children, it unregisters and animates up to itemCount of the shown children.
 * Each child starts transparent, shifted right by a quarter of its width, then fades and slides
 * into place over 200 ms.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Fades and slides in the first items of a reel tray the first time they are laid out, one after another.
public final class TrayAnimator implements View.OnLayoutChangeListener {
    public final RecyclerView recyclerView;
    public final UserSession userSession;
    public final int itemCount;
    public final AnalyticsModule analyticsModule;
    public final int startDelay;
    public final Object source;
    private boolean played;

    public TrayAnimator(RecyclerView recyclerView, UserSession userSession, int itemCount, AnalyticsModule analyticsModule, int startDelay, Object source) {
        this.recyclerView = recyclerView;
        this.userSession = userSession;
        this.itemCount = itemCount;
        this.analyticsModule = analyticsModule;
        this.startDelay = startDelay;
        this.source = source;
        recyclerView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.played || this.recyclerView.getChildCount() == 0) {
            return;
        }
        this.played = true;
        this.recyclerView.removeOnLayoutChangeListener(this);
        // Only children already laid out are animated: with itemCount 5 and 3 children shown, 3
        // animate.
        int count = Math.min(this.itemCount, this.recyclerView.getChildCount());
        for (int i = 0; i < count; i++) {
            View child = this.recyclerView.getChildAt(i);
            child.setAlpha(0.0f);
            child.setTranslationX(child.getWidth() / 4.0f);
            // Each child starts 50 ms after the one before it: with startDelay 100, the third
            // child (i 2) starts at 200 ms.
            child.animate().alpha(1.0f).translationX(0.0f).setStartDelay(this.startDelay + i * 50L).setDuration(200L).start();
        }
    }
}
