package app.ui;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

// Lets the zoom overlay take the touches (while the media shrinks back) or pass them on.
public final class ZoomViewUtils {
    private ZoomViewUtils() {
    }

    public static void setInterceptable(TouchInterceptorFrameLayout overlay, boolean intercept) {
        overlay.setClickable(intercept);
    }
}
