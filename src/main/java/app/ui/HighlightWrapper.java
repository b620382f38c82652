/*
 * Wraps a reel for display in a tray. The reel id is cached once at construction. Per-tile flags
 * (pending, hidden, posting, failed, dimmed, selected) are set directly by callers and sit beside
 * an upload state for the newest item. Seen and muted status, and whether a preview exists, are
 * read live from the wrapped reel rather than copied.
 */
package app.ui;

// A reel in a tray, with its upload state and whether it must be reloaded.
public final class HighlightWrapper {
    public final ReelModel reel;
    public final String reelId;
    public final Object source;
    public Object state;
    public boolean needsRefresh;
    public boolean pending;
    public boolean hidden;
    public boolean posting;
    public boolean failed;
    public boolean dimmed;
    public boolean selected;
    public final UploadState media = new UploadState();

    public HighlightWrapper(ReelModel reel, Object source) {
        this.reel = reel;
        // Read once here, so the reel must be non-null when the wrapper is built.
        this.reelId = reel.getId();
        this.source = source;
    }

    public final ReelOwner getOwner() {
        return this.reel.owner;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isPosting() {
        return this.posting;
    }

    public final boolean isFailed() {
        return this.failed;
    }

    public final boolean isSeen() {
        return this.reel.isSeen();
    }

    public final boolean isMuted() {
        return this.reel.isMuted;
    }

    /**
     * True whenever the reel carries a broadcast object, whatever that object holds.
     */
    public final boolean hasPreviewImage() {
        return this.reel.broadcast != null;
    }

    public final boolean isDimmed() {
        return this.dimmed;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    // The upload state of the reel's newest item.
    public static final class UploadState {
        /**
         * All three flags start false and are set directly by callers; the getters below only read
         * them.
         */
        public boolean failed;
        public boolean stalled;
        public boolean retryNeeded;

        public final boolean hasFailed() {
            return this.failed;
        }

        public final boolean isStalled() {
            return this.stalled;
        }

        public final boolean needsRetry() {
            return this.retryNeeded;
        }
    }
}
