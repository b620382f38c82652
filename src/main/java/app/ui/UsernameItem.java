package app.ui;

/** The row over a run of one member's messages in a group thread: their username. */
public final class UsernameItem extends RowModel {
    public final String username;

    public UsernameItem(String username) {
        this.username = username;
    }
}
