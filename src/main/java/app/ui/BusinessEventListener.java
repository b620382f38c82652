package app.ui;

// The edit screen hears of changed business details and loads the profile again.
public final class BusinessEventListener implements EventListener {
    public final EditProfileFragment fragment;

    public BusinessEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        EditProfileFragment.loadProfile(this.fragment);
    }
}
