package app.ui;

import android.view.View;

import com.dalnera.pendingmedia.model.PendingRecipient;

// The screen behind a recipient token row: told of focus moves, the search text and removed recipients.
public interface RecipientsListener extends View.OnFocusChangeListener {
    void onSearchTextChanged(String text);

    void onRecipientRemoved(PendingRecipient recipient);
}
