package app.ui;

import android.view.View;

// The find-people row's contacts button: the address book is imported and its people are listed.
public final class FindPeopleContactsAction implements View.OnClickListener {
    public final FindPeopleListener listener;

    public FindPeopleContactsAction(FindPeopleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ContactImporter.launch(this.listener.session, this.listener);
    }
}
