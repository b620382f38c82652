package app.ui;

import android.support.v4.app.FragmentActivity;

/** Logs the events of the creation flow. */
public class CreationLogger {

    public static final CreationLogger instance = new CreationLogger();
    public static final CreationLogger INSTANCE = instance;
    public static final CreationLogger logger = instance;

    public void logNavigation(CameraViewController p0, int p1, Object p2) {
    }

    public void markModule(ReelComposerPreview p0) {
    }

    public void startModule(ReelComposerPreview p0) {
    }

    public void markModule(ReelComposerPreviewController p0) {
    }

    public void startModule(ReelComposerPreviewController p0) {
    }

    public void logStep(StickerTrayController p0, int p1, Object p2) {
    }

    public void setSource(StickerTrayController p0) {
    }

    public void logEvent(FragmentActivity p0, String p1) {
    }

    public void setEntryPoint(Object p0, Object p1) {
    }

    public void logSession(Object p0, Object p1, Object p2) {
    }

    public void finish(Object p0) {
    }
}
