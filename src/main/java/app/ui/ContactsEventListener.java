package app.ui;

// Rebuilds the contacts connection screen's rows when the connection changes.
public final class ContactsEventListener implements EventListener {
    public final ConnectContactsFragment fragment;

    public ContactsEventListener(ConnectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.setItems(ConnectContactsFragment.buildItems(this.fragment));
    }
}
