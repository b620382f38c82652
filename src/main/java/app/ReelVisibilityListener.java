package app;

import app.ui.ReelItem;
import app.ui.ReelItemState;

// Told when the story viewer becomes visible and when an item shows or hides.
public interface ReelVisibilityListener {
    void onBecomeVisible();

    void onItemVisibilityChanged(boolean visible, ReelItem item, ReelItemState state);
}
