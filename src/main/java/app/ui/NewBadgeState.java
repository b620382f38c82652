package app.ui;

// Whether the suggested-user cards' "new" badge has shrunk to its dot yet in this process: it does so once.
public final class NewBadgeState {
    public static boolean shown;

    private NewBadgeState() {
    }
}
