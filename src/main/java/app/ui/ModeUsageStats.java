package app.ui;

// How many captures one target was shared from, by kind: photos, and videos by capture mode.
public final class ModeUsageStats {
    public int photoCount;
    public int normalCount;
    public int boomerangCount;
    public int reverseCount;
    public int handsfreeCount;
}
