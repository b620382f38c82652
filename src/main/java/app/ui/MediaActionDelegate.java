package app.ui;

import android.view.View;

// What a feed does from a post's insights row: open its insights, promote it, or point out the promote button.
public interface MediaActionDelegate {
    void onInsightsClicked(Media media);

    void onPromoteClicked(Media media, PlaybackItemState state);

    void showPromoteTooltip(Media media, PlaybackItemState state, View anchor, PromoteTooltipType type);
}
