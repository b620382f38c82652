/*
 * A one-shot global-layout listener: on its first callback it unregisters itself, then activates
 * the registry only if the viewer can still use it.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import com.dalnera.reels.fragment.ReelViewerFragment;

// Waits for the story viewer's first layout, then activates the viewer session's controllers.
public final class ReelLayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReelViewerFragment fragment;
    public final View viewRoot;
    public final FragmentActivity activity;
    public final ControllerRegistry registry;

    public ReelLayoutWaiter(ReelViewerFragment fragment, View viewRoot, FragmentActivity activity, ControllerRegistry registry) {
        this.fragment = fragment;
        this.viewRoot = viewRoot;
        this.activity = activity;
        this.registry = registry;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so that later layout passes never activate the registry a second time.
        this.viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The fragment may have been detached, or the activity may have begun finishing, before
        // the first layout; in either case nothing is activated.
        if (this.fragment.isAdded() && !this.activity.isFinishing()) {
            this.registry.activate();
        }
    }
}
