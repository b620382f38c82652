package app.ui;

import android.view.View;

import java.util.Set;

// Tells the listener once the last of a group of views has finished showing.
public final class ShowViewListener implements AnimationEndListener2 {
    public final Set pendingViews;
    public final View view;
    public final AnimationEndListener2 listener;

    public ShowViewListener(Set pendingViews, View view, AnimationEndListener2 listener) {
        this.pendingViews = pendingViews;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        this.pendingViews.remove(this.view);
        if (this.pendingViews.isEmpty()) {
            this.listener.onFinish();
        }
    }
}
