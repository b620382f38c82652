package app.ui;

// The capture modes whose photo or video the story editor decorates with every sticker: all but live and type mode.
public final class CameraModeUtil {
    private CameraModeUtil() {
    }

    public static boolean isSupportedMode(CaptureMode mode) {
        return mode != null && mode != CaptureMode.LIVE && mode != CaptureMode.TEXT;
    }
}
