/*
 * Runs the recipient picker over the inherited direct search list. Typed text goes to a
 * RecipientSearchFragment, whose results become the adapter's username rows. Tapping a row adds
 * that user to picked, unless their id is already there, and rebuilds the tokens. The next button
 * sends a copy of picked on to the new conversation and closes the activity. The token input is
 * built in onCreateView and released in onDestroyView, so it lives only as long as the view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A new message (ModalActivity name "direct_pick_recipients", the inbox's "+"): it opens on the recipient picker, the
 * people the viewer messages whose username starts with the query typed in its recipient field (RecipientTokenInput);
 * each one picked becomes a token before the field (a tapped token is removed by the delete key), and the action bar's
 * next button turns to the conversation with them.
 */
public final class DirectThreadToggleFragment extends DirectSearchListFragment implements RecipientsListener, ActionBarConfigurator {
    private RecipientSearchFragment recipients;
    public final List<PendingRecipient> picked = new ArrayList<>();
    public RecipientTokenInput recipientInput;

    @Override
    public String getModuleName() {
        return "direct_recipient_picker";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This needs the session the superclass's onCreate sets up, so it must come after that
        // call.
        this.recipients = new RecipientSearchFragment(this.session, getModuleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // The token input takes over from the inherited query field.
        view.findViewById(R.id.direct_search_query).setVisibility(View.GONE);
        // The input shares the picked list itself, so rebuildTokens reflects changes made here.
        this.recipientInput = new RecipientTokenInput(getContext(), (ViewStub) view.findViewById(R.id.recipient_token_input_stub), this, this.picked);
        this.recipientInput.show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.recipientInput.release();
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setupNextButton(R.string.direct_new_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked, the tap does nothing and the screen stays open.
                if (!DirectThreadToggleFragment.this.picked.isEmpty()) {
                    // It passes a copy, so later edits to picked leave the sent recipients alone.
                    FacepileFactory.instance.create(getActivity(), DirectThreadToggleFragment.this.session, "inbox_new_message", DirectThreadToggleFragment.this)
                            .setRecipients(new ArrayList<>(DirectThreadToggleFragment.this.picked)).send();
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void search(String query) {
        // Leading and trailing spaces are dropped, so " ann " searches as "ann".
        this.recipients.search(query.trim());
        this.adapter.clear();
        // Rows are added in the order of results, so a row's adapter position is its index in
        // results, which onItemClick relies on.
        for (User user : this.recipients.results) {
            this.adapter.add(user.getUsername());
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each change of text runs a new search and replaces the whole list.
        search(text);
    }

    @Override
    public void onRecipientRemoved(PendingRecipient recipient) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two recipients count as the same when their ids are equal. Picking someone already
        // picked returns before any add or token rebuild.
        PendingRecipient recipient = new PendingRecipient(this.recipients.results.get(position));
        for (PendingRecipient already : this.picked) {
            if (already.getId().equals(recipient.getId())) {
                return;
            }
        }
        this.picked.add(recipient);
        this.recipientInput.rebuildTokens();
    }
}
