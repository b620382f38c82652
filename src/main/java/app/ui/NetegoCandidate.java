package app.ui;

// One reel suggested in a feed unit: its id and the user it belongs to.
public final class NetegoCandidate {
    public String id;
    public User user;

    public String getId() {
        return this.id;
    }

    public User getUser() {
        return this.user;
    }
}
