package app.ui;

// One contact entry of a page the business account can link: its phone number.
public final class ContactEntry {
    public PhoneEntry phoneEntry;
}
