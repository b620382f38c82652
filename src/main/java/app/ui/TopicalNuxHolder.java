/*
 * Registered as a global layout listener, it waits until the controller's header recycler exists
 * and has children, then posts a TopicNuxRunnable.
 */
package app.ui;

import android.view.ViewTreeObserver;

// Waits for the explore cluster header's first layout, then runs the onboarding hint once.
public final class TopicalNuxHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TopicClusterHeaderController controller;

    public TopicalNuxHolder(TopicClusterHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        if (this.controller.headerRecycler == null || this.controller.headerRecycler.getChildCount() == 0) {
            return;
        }
        // Removing itself before posting keeps later layouts from posting the runnable again.
        this.controller.headerRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.controller.headerRecycler.post(new TopicNuxRunnable(this));
    }
}
