package app.ui;

public class VideoPlayer {
}
