package app.ui;

// Posted when the address book's connection may have changed, so screens showing it read it again.
public final class ContactsChangedEvent implements Event {
}
