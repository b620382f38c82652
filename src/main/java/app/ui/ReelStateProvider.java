package app.ui;

// Gives the cell state of a reel in the live reels grid.
public interface ReelStateProvider {
    ReelState getState(ReelModel reel);
}
