package app.ui;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

// Shows the end screen's viewer grid once its info has moved into place (unless the count was hidden for none).
public final class ViewerGridTransitionListener implements LayoutTransition.TransitionListener {
    public final ViewerCountCallback callback;
    public final boolean hidden;

    public ViewerGridTransitionListener(ViewerCountCallback callback, boolean hidden) {
        this.callback = callback;
        this.hidden = hidden;
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        transition.removeTransitionListener(this);
        if (!this.hidden) {
            this.callback.views.viewerList.setVisibility(View.VISIBLE);
        }
    }
}
