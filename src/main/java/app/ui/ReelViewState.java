package app.ui;

// How the viewer stands to the owner of the reels that a profile shows, as its taps are logged.
public enum ReelViewState {
    SELF("self"),
    FOLLOWING("following"),
    NOT_FOLLOWING("not_following");

    public final String value;

    ReelViewState(String value) {
        this.value = value;
    }
}
