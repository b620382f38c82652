package app.ui;

// Where the suggested invites carousel stands in the feed.
public final class InvitesRow extends SuggestionUnitState {
    public final int position;

    public InvitesRow(int position) {
        super(position);
        this.position = position;
    }
}
