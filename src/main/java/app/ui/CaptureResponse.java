package app.ui;

// What the camera hands back for a capture: which camera took it and at what orientation, the effect that was on and the recording's details.
public class CaptureResponse {
    public int facing;
    public int orientation;
    public Effect effect;
    public Object mediaInfo;
}
