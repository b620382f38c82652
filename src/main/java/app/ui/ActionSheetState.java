package app.ui;

// What a feed's action sheet acts for: the session whose options it offers.
public final class ActionSheetState {
    public final UserSession session;

    public ActionSheetState(UserSession session) {
        this.session = session;
    }
}
