package app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Counts the ads placed among a viewer's reels and remembers each ad's organic slot.
public final class AdInsertionTracker {
    public int insertedCount;
    public int removedCount;
    public int lastAdReelCount = -1;
    public final Set<String> seenAdIds = new HashSet<>();
    public final Map<String, Integer> adPositions = new HashMap<>();
}
