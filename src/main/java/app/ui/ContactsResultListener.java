package app.ui;

// After the login for business pages: a success opens the page picker.
public final class ContactsResultListener implements ContactsResultHandler {
    public final EditProfileFragment fragment;

    public ContactsResultListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoggedIn() {
        this.fragment.openProfilePicker();
    }
}
