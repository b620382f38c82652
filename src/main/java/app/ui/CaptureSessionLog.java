package app.ui;

// What one camera session counts for its log: captures of each kind, camera switches and the flash.
public final class CaptureSessionLog {
    public String waterfallId = java.util.UUID.randomUUID().toString();
    public int photoCount;
    public int liveCaptureCount;
    public int videoCount;
    public int portraitPhotoCount;
    public int portraitVideoCount;
    public int boomerangCount;
    public int handsFreeCount;
    public int reverseCount;
    public int superZoomCount;
    public int cameraSwitchCount;
    public boolean switchedCameraInLive;
    public boolean flashUsed;
    public boolean isHoldCapture;
    public int galleryItemCount;
    public MediaSource captureSource;
    public final MqButtonLog mqButtonLog = new MqButtonLog();
    public boolean zoomUsed;

    // Whether the camera's face effects button was shown in this session.
    public static final class MqButtonLog {
        public boolean shown;
    }
}
