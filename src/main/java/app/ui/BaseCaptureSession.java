package app.ui;

import android.content.Context;
import android.view.ViewGroup;

// The capture side of a live broadcast: the screen's context, where the camera preview goes, and who hears of the stream.
public class BaseCaptureSession extends EventDispatcher {
    public final Context context;
    public final PreviewHolder previewHolder = new PreviewHolder();
    public Object listener;

    public BaseCaptureSession(Context context) {
        super(EventBus.instructionBus);
        this.context = context;
    }

    // The view the camera preview is drawn into.
    public static final class PreviewHolder {
        public ViewGroup container;
    }
}
