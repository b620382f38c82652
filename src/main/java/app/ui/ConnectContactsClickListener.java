package app.ui;

import android.widget.CompoundButton;

// The connect contacts switch: turning it on imports the address book (asking for the permission first);
// either way the screen then reads the connection state again.
public final class ConnectContactsClickListener implements CompoundButton.OnCheckedChangeListener {
    public final ConnectContactsFragment fragment;

    public ConnectContactsClickListener(ConnectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            ContactImporter.launch(this.fragment.session, this.fragment);
        }
        EventBus.instructionBus.post(new ContactsChangedEvent());
    }
}
