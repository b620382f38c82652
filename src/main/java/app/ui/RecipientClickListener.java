/*
 * Forwards a row tap, with the user and item the row was bound to, to the list's callbacks; those
 * ignore a disabled item, otherwise make this user the single pick or clear the pick if it was
 * already this user.
 */
package app.ui;

import android.view.View;

// A tap on a live invite list row.
public final class RecipientClickListener implements View.OnClickListener {
    private final User user;
    private final RecipientItem item;
    private final RecipientCallbacks callbacks;
    private final RecipientViewHolder holder;

    public RecipientClickListener(User user, RecipientItem item, RecipientCallbacks callbacks, RecipientViewHolder holder) {
        this.user = user;
        this.item = item;
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.callbacks.onRecipientTapped(this.user, this.item);
    }
}
