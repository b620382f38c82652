package app.ui;

// Posted when the account's email or phone number changed, so open screens can show the new ones.
public final class AccountUpdatedEvent implements Event {
    public final String email;
    public final String phoneNumber;

    public AccountUpdatedEvent(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
