package app.ui;

import java.util.LinkedHashSet;
import java.util.Set;

// The story archive's multi-select: whether it is on and the media ids picked, in the order they were picked.
public final class ReelSelectionState {
    private final Set<String> selectedMediaIds = new LinkedHashSet<>();
    public boolean selecting;

    public Set<String> getSelectedMediaIds() {
        return this.selectedMediaIds;
    }

    // Picks the media if it was not picked, else drops it; returns whether it is picked now.
    public boolean toggle(String mediaId) {
        if (!this.selectedMediaIds.remove(mediaId)) {
            this.selectedMediaIds.add(mediaId);
            return true;
        }
        return false;
    }
}
