package app.ui;

// Where the suggested invites carousel stands in the feed.
public final class InvitesRow {
    public final int position;

    public InvitesRow(int position) {
        this.position = position;
    }
}
