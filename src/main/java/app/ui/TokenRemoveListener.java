package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

// Takes a removed token's recipient out of the row and tells the screen.
public final class TokenRemoveListener {
    public final RecipientTokenInput input;

    public TokenRemoveListener(RecipientTokenInput input) {
        this.input = input;
    }

    public final void onRemove(RecipientToken token) {
        PendingRecipient recipient = (PendingRecipient) token.getTag();
        this.input.recipients.remove(recipient);
        this.input.rebuildTokens();
        this.input.searchEditText.requestFocus();
        this.input.listener.onRecipientRemoved(recipient);
    }
}
