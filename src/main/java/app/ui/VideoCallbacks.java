package app.ui;

public class VideoCallbacks {
}
