package app.ui;

// The edit screen hears that the session's user changed and takes the current one.
public final class PictureEventListener implements EventListener {
    public final EditProfileFragment fragment;

    public PictureEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.currentUser = this.fragment.session.getUser();
    }
}
