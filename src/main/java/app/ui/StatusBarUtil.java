package app.ui;

import android.view.View;
import android.view.Window;

// Hides the status bar over a full-screen view, or shows it again.
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void update(Window window, View view, boolean show) {
        if (show) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
