/*
 * Click handler that passes a recommendation card's item and its place in the list to the
 * listener's onFollowClicked.
 */
package app.ui;

import android.view.View;

// The follow button of an account-recommendation card (after the button has followed or unfollowed).
public final class AccountRecClickListener implements View.OnClickListener {
    private final HeaderFactory listener;
    private final AccountRecItem item;
    /**
     * The three ints are fixed at construction and passed on unchanged, so a card that changes
     * place needs a new listener.
     */
    private final int sectionIndex;
    private final int sectionSize;
    private final int position;

    public AccountRecClickListener(HeaderFactory listener, AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        this.listener = listener;
        this.item = item;
        this.sectionIndex = sectionIndex;
        this.sectionSize = sectionSize;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onFollowClicked(this.item, this.sectionIndex, this.sectionSize, this.position);
    }
}
