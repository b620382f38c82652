/*
 * Holds a broadcast's fixed role, tablet flag and feature bitmask, alongside mutable commenting
 * and pinned-comment switches. Features are tested as bits of the mask.
 */
package app.ui;

/** What a live broadcast allows the one who watches or hosts it: role, device form, commenting, pinned comment, features. */
public class FeatureFlags {
    public static final int FEATURE_JOIN_REQUESTS = 1;

    private final Object role;
    private final boolean tablet;
    private final int features;
    private boolean commentingEnabled;
    private boolean pinnedComment;

    public FeatureFlags(Object role, boolean tablet, boolean commentingEnabled, int features) {
        this.role = role;
        this.tablet = tablet;
        this.commentingEnabled = commentingEnabled;
        this.features = features;
    }

    /**
     * The no-argument form reports only the commenting switch, not any feature bit.
     */
    public boolean isEnabled() {
        return this.commentingEnabled;
    }

    public void setCommentingEnabled(boolean enabled) {
        this.commentingEnabled = enabled;
    }

    public boolean isTablet() {
        return this.tablet;
    }

    public Object getBroadcastRole() {
        return this.role;
    }

    public Object getRole() {
        return this.role;
    }

    public boolean isEnabled(int feature) {
        // Every bit of the argument must be set. With features 3 and feature 1 this is true, with
        // features 2 it is false, and feature 0 is always true.
        return (this.features & feature) == feature;
    }

    public boolean hasPinnedComment() {
        return this.pinnedComment;
    }

    public void setPinnedComment(boolean pinned) {
        this.pinnedComment = pinned;
    }
}
