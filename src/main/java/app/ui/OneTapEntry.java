package app.ui;

/** An account the account switcher lists: picking it switches to that account. */
public final class OneTapEntry {
    public final User user;

    public OneTapEntry(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return this.user.getUsername();
    }
}
