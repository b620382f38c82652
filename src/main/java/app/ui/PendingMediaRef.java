/*
 * Pairs a pending media item's pending id with a direct thread id and compares pairs by both
 * values, so they work as set or map keys; either value may be null.
 */
package app.ui;

// A direct thread that a pending media item is to be sent to, once it has uploaded.
public final class PendingMediaRef {
    public final String mediaKey;
    public final String threadId;

    public PendingMediaRef(String mediaKey, String threadId) {
        this.mediaKey = mediaKey;
        this.threadId = threadId;
    }

    public static PendingMediaRef create(MediaItem media, String threadId) {
        return new PendingMediaRef(media.pendingId, threadId);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PendingMediaRef)) {
            return false;
        }
        PendingMediaRef ref = (PendingMediaRef) other;
        return equal(this.mediaKey, ref.mediaKey) && equal(this.threadId, ref.threadId);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // A null part hashes as 0, so a ref with both values null hashes to 0, and ("a", null)
        // hashes to "a".hashCode() * 31.
        return (this.mediaKey == null ? 0 : this.mediaKey.hashCode()) * 31 + (this.threadId == null ? 0 : this.threadId.hashCode());
    }
}
