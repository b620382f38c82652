package app.ui;

import android.content.Context;

// Whether the camera runs its newer capture flow.
public final class CaptureFlowConfig {
    public static final ExperimentValue<Boolean> NEW_CAPTURE_FLOW = new ExperimentValue<>("NEW_CAPTURE_FLOW", false);

    public static boolean isNewFlowEnabled(Context context) {
        return NEW_CAPTURE_FLOW.get();
    }
}
