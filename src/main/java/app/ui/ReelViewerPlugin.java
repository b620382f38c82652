package app.ui;

import android.app.Activity;

// Hands a feed the story viewer's controller that opens rings from it.
public final class ReelViewerPlugin {
    public static final ReelViewerPlugin instance = new ReelViewerPlugin();

    public ControllerRegistry createViewerController(Activity activity, UserSession session) {
        return ControllerRegistry.getOrCreate(activity, session);
    }
}
