package app.ui;

// A person in the live invite list: the section they are listed in, their row's place across the sections, and whether
// the host has picked them.
public final class RecipientItem {
    public final User user;
    public final ListMode listMode;
    public final int index;
    public final boolean selected;

    public RecipientItem(User user, ListMode listMode, int index, boolean selected) {
        this.user = user;
        this.listMode = listMode;
        this.index = index;
        this.selected = selected;
    }

    // One the backend marks as unable to go live with the host can't be picked.
    public final boolean isEnabled() {
        return this.user.liveWithEligibility != LiveWithEligibility.INELIGIBLE;
    }
}
