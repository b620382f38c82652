package app.ui;

// Has the home feed start again from its top the next time it resumes after an account signs in.
public final class LoginEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public LoginEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        MainFeedFragment.reloadPending = true;
    }
}
