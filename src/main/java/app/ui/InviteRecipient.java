package app.ui;

// A contact who can be invited, and whether they already were.
public final class InviteRecipient {
    public final String id;
    public boolean invited;
    public String displayName;

    public InviteRecipient(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isInvited() {
        return this.invited;
    }
}
