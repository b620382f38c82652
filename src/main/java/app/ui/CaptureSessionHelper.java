/*
 * Writes one info log line for each capture that reaches review. The two public entry points
 * differ in the media type they pass and in the source of the imported flag: a photo draft or a
 * video response. Both pass into one formatter, which also reads the session's capture flow and
 * camera mode.
 */
package app.ui;

import android.util.Log;

// Logs each capture that reaches review: its media type, whether it was imported, the capture flow and mode.
public final class CaptureSessionHelper {
    private CaptureSessionHelper() {
    }

    public static void logPhotoCaptured(UserSession userSession, CaptureDraft photo, CameraStateProvider session) {
        log(userSession, CapturedMediaType.PHOTO, photo.isImported, session);
    }

    public static void logVideoCaptured(UserSession userSession, QuestionResponse video, CameraStateProvider session) {
        log(userSession, CapturedMediaType.VIDEO, video.isImported, session);
    }

    private static void log(UserSession userSession, CapturedMediaType mediaType, boolean imported, CameraStateProvider session) {
        Log.i("CaptureSession", "ig_camera_capture user=" + userSession.getUserId() + " media_type=" + mediaType.getKey()
                + " imported=" + imported + " flow=" + session.captureFlow + " mode=" + session.cameraMode);
    }
}
