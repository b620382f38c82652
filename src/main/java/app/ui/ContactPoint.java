package app.ui;

// An email address or phone number of the user's, as a registration prefill.
public final class ContactPoint {
    public final String value;

    public ContactPoint(String value) {
        this.value = value;
    }
}
