package app.ui;

import java.util.List;

/** Told when a story preview card is tapped: the story it shows and the stories around it. */
public interface ReelPreviewListener {
    void onReelPreviewClicked(ReelRingState state, ReelPreviewHolder holder, List items);
}
