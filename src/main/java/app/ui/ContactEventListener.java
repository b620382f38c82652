package app.ui;

// The edit screen hears that the profile was saved elsewhere and loads it again.
public final class ContactEventListener implements EventListener {
    public final EditProfileFragment fragment;

    public ContactEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        EditProfileFragment.loadProfile(this.fragment);
    }
}
