package app.ui;

// A contact of the device's address book: name, phone number and email address.
public final class ContactItem {
    public final String name;
    public final String phone;
    public final String email;

    public ContactItem(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
}
