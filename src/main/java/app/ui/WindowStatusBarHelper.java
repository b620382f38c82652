/*
 * Edits the decor view's system UI visibility bits: the light status bar bit gives dark icons, and
 * the layout fullscreen and stable bits draw content under the bar. Each edit reads the current
 * flags first and keeps the other bits. The bar's color is set on the window itself.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

// Sets the status bar's color and whether its icons are drawn dark for a light background.
public final class WindowStatusBarHelper {
    private WindowStatusBarHelper() {
    }

    public static void updateSystemUi(Window window, View decorView, boolean light) {
        int flags = decorView.getSystemUiVisibility();
        // Only the light status bar bit changes; fullscreen layout and other bits are kept by
        // OR-ing it in or masking it out.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static void applyStatusBar(Window window, View decorView, boolean light) {
        updateSystemUi(window, decorView, light);
    }

    public static boolean getStatusBarLight(Window window, View decorView) {
        // Reads back the same bit that updateSystemUi sets.
        return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        updateSystemUi(window, window.getDecorView(), light);
    }

    // Lays the window's content out under the status bar (fullscreen), or below it again.
    public static void setLayoutFullscreen(Window window, boolean fullscreen) {
        View decorView = window.getDecorView();
        // LAYOUT_STABLE keeps the insets given to content the same whether the bars show or hide.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fullscreen ? flags | layoutFlags : flags & ~layoutFlags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21.
        activity.getWindow().setStatusBarColor(color);
    }
}
