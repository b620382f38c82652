package app.ui;

// What a profile screen hands its highlights tray controller to hear about the reels it opens.
public interface ReelsCallback {
}
