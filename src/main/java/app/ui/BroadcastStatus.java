/*
 * The states of a broadcast and of a story being posted, with predicates that group them.
 * INTERRUPTED counts as active but not live. Only STOPPED and HARD_STOPPED count as ended. FAILED
 * and UPLOAD_ERROR both count as failed.
 */
package app.ui;

// The state of a live broadcast or of a story being posted.
public enum BroadcastStatus {
    UNKNOWN,
    ACTIVE,
    INTERRUPTED,
    STOPPED,
    HARD_STOPPED,
    PENDING,
    POSTING,
    FAILED,
    UPLOAD_ERROR;

    public boolean isLive() {
        return this == ACTIVE;
    }

    public boolean isActive() {
        // Unlike isLive and isBroadcasting, this also returns true for INTERRUPTED.
        return this == ACTIVE || this == INTERRUPTED;
    }

    public boolean isBroadcasting() {
        return this == ACTIVE;
    }

    public boolean isStarting() {
        return this == PENDING;
    }

    public boolean hasAuthorName() {
        // True for every value except UNKNOWN, including FAILED and the posting states.
        return this != UNKNOWN;
    }

    public boolean isEnded() {
        return this == STOPPED || this == HARD_STOPPED;
    }

    public boolean isFailed() {
        return this == FAILED || this == UPLOAD_ERROR;
    }

    public boolean isPending() {
        return this == PENDING;
    }

    public boolean isPosting() {
        return this == POSTING;
    }

    public boolean isUploadError() {
        return this == UPLOAD_ERROR;
    }
}
