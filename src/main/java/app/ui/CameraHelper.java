package app.ui;

// The camera's lens and where a capture goes by default (the story), kept while the camera screen is open.
public class CameraHelper {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final String DEFAULT_DESTINATION = "story";
    public int facing = FACING_BACK;

    public void switchCamera() {
        this.facing = this.facing == FACING_BACK ? FACING_FRONT : FACING_BACK;
    }

    public void reset() {
        this.facing = FACING_BACK;
    }

    public Object getDefaultDestination() {
        return DEFAULT_DESTINATION;
    }
}
