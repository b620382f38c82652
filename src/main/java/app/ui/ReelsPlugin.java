package app.ui;

import java.util.HashSet;
import java.util.Set;

// The stories feature's shared state: the suggested highlights that the viewer has seen.
public final class ReelsPlugin {
    public static final ReelsPlugin instance = new ReelsPlugin();

    private final SuggestedHighlightStore suggestedHighlightStore = new SuggestedHighlightStore();

    public SuggestedHighlightStore getSuggestedHighlightStore() {
        return this.suggestedHighlightStore;
    }

    // The ids of the suggested highlights that were opened.
    public static final class SuggestedHighlightStore {
        private final Set<String> seenIds = new HashSet<>();

        public synchronized void markSeen(ReelModel reel) {
            this.seenIds.add(reel.getId());
        }

        public synchronized boolean isSeen(String reelId) {
            return this.seenIds.contains(reelId);
        }
    }
}
