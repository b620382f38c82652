package app.ui;

import java.util.ArrayList;
import java.util.List;

// The reels the viewer found cached for its ids, and the ids it still has to fetch.
public final class ReelLoadResult {
    public final List loadedReels = new ArrayList<>();
    public final List missingReelIds = new ArrayList<>();
}
