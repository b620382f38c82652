package app.ui;

// The edit screen hears of a changed email or phone number and shows the new values.
public final class SchoolEventListener implements EventListener {
    public final EditProfileFragment fragment;

    public SchoolEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        AccountUpdatedEvent update = (AccountUpdatedEvent) event;
        if (this.fragment.profileInfo != null) {
            this.fragment.profileInfo.email = update.email;
            this.fragment.profileInfo.phoneNumber = update.phoneNumber;
            EditProfileFragment.bindEmail(this.fragment);
            EditProfileFragment.bindPhone(this.fragment);
        }
    }
}
