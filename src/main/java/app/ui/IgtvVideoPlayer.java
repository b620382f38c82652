package app.ui;

// The player of one IGTV item.
public interface IgtvVideoPlayer {
    void start(String reason);

    void pause(String reason);

    void seekTo(int positionMs, boolean fromUser);
}
