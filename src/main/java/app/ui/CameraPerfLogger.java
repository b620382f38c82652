package app.ui;

import android.util.Log;

// Times the camera's start and preview: the open marker and how each one ended.
public final class CameraPerfLogger {
    public static final int ACTION_SUCCESS = 2;
    public static final int ACTION_FAIL = 3;
    public static int activeMarker;

    public static int getAction(boolean success) {
        return success ? ACTION_SUCCESS : ACTION_FAIL;
    }

    public static void startMarker(int markerId) {
        activeMarker = markerId;
        PerfLogger.instance.startMarker(markerId);
    }

    public static void logEvent(String step, String cameraFacing, boolean success) {
        Log.i("CameraPerfLogger", step + " " + cameraFacing + " " + (success ? "succeeded" : "failed"));
    }
}
