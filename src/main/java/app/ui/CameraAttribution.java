package app.ui;

// The camera effect, format and facing that a story was made with, to open the camera the same way.
public final class CameraAttribution {
    public String effectId;
    public String cameraFormat;
    public String cameraFacing;
}
