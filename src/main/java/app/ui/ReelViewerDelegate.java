package app.ui;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

// What the story viewer's helpers ask of the viewer that hosts them.
public interface ReelViewerDelegate {
    TouchInterceptorFrameLayout getViewRoot();

    HostLifecycle getHostLifecycle();

    boolean isCurrentItemSponsored();

    long getVideoPosition();

    long getPlaybackPosition();
}
