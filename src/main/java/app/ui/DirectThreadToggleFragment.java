package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.Collections;

/**
 * A new message (ModalActivity name "direct_pick_recipients", the inbox's "+"): it opens on the recipient picker, the
 * people the viewer messages whose username starts with the query; picking one turns to the conversation with them.
 */
public final class DirectThreadToggleFragment extends DirectSearchListFragment {
    private RecipientSearchFragment recipients;

    @Override
    public String getModuleName() {
        return "direct_recipient_picker";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.recipients = new RecipientSearchFragment(this.session, getModuleName());
    }

    @Override
    public void search(String query) {
        this.recipients.search(query.trim());
        this.adapter.clear();
        for (User user : this.recipients.results) {
            this.adapter.add(user.getUsername());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User recipient = this.recipients.results.get(position);
        FacepileFactory.instance.create(getActivity(), this.session, "inbox_new_message", this)
                .setRecipients(Collections.singletonList(new PendingRecipient(recipient))).send();
        getActivity().finish();
    }
}
