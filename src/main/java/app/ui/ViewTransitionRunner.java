package app.ui;

import android.view.View;

// Hooks a creation preview up to its touches: gestures go to the given listener and, for a video, a tap plays or pauses it.
public final class ViewTransitionRunner {
    private ViewTransitionRunner() {
    }

    public static void apply(View.OnTouchListener touchListener, View view, VideoPlayer player, View textureView) {
        view.setOnTouchListener(touchListener);
        if (player != null) {
            view.setOnClickListener(player);
            if (textureView != null) {
                textureView.setOnClickListener(player);
            }
        }
    }
}
