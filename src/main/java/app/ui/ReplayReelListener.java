package app.ui;

import app.ReelSwipeListener;

// What a live replay page hands its taps and gestures to: the viewer, which also moves between the replay's segments.
public interface ReplayReelListener extends ReelInteractionListener, ReelSwipeListener {
    void onNextReplaySegment(ReelReplayViewHolder holder);

    void onPreviousReplaySegment(ReelReplayViewHolder holder);
}
