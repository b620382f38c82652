package app.ui;

// Gives the home feed's fetches the units the feed already shows, so the server can leave them out.
public final class UnitProvider {
    public final UserSession session;
    public MainFeedAdapter adapter;

    public UnitProvider(UserSession session) {
        this.session = session;
    }
}
