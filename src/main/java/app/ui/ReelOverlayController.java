package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

// Runs the story viewer's background loads through its loader manager; the viewer's overlay events name the event class it stands for.
public final class ReelOverlayController extends LoaderScheduler {
    public final Class<? extends Event> eventClass;

    public ReelOverlayController(Context context, LoaderManager loaderManager) {
        super(context, loaderManager);
        this.eventClass = null;
    }

    public ReelOverlayController(Class<? extends Event> eventClass) {
        super(null, null);
        this.eventClass = eventClass;
    }
}
