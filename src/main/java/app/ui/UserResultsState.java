package app.ui;

// The signed-in user that find friends' results are listed for.
public final class UserResultsState {
    public final UserSession userSession;

    public UserResultsState(UserSession userSession) {
        this.userSession = userSession;
    }
}
