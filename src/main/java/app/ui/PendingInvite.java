/*
 * Identifies a co-broadcast guest by user id alone, so two invites for one user are equal and hash
 * alike, and a set keeps only one.
 */
package app.ui;

// A guest of a co-broadcast, by user id.
public final class PendingInvite {
    public final String userId;

    public PendingInvite(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PendingInvite && ((PendingInvite) other).userId.equals(this.userId);
    }

    @Override
    public int hashCode() {
        return this.userId.hashCode();
    }
}
