package app.ui;

public class ContactsConnectionState {
}
