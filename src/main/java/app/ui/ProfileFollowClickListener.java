/*
 * Stores a card's user id, item and placement (section index, section size and position) when the
 * listener is built. A tap passes all of them unchanged to the HeaderFactory's onProfileClicked.
 */
package app.ui;

import android.view.View;

// A tap on an account-recommendation card opens the account's profile.
public final class ProfileFollowClickListener implements View.OnClickListener {
    private final HeaderFactory listener;
    private final String userId;
    private final AccountRecItem item;
    private final int sectionIndex;
    private final int sectionSize;
    private final int position;

    /**
     * The placement values are stored as given, with no range checks, and cannot change after
     * construction.
     */
    public ProfileFollowClickListener(HeaderFactory listener, String userId, AccountRecItem item, int sectionIndex, int sectionSize, int position) {
        this.listener = listener;
        this.userId = userId;
        this.item = item;
        this.sectionIndex = sectionIndex;
        this.sectionSize = sectionSize;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onProfileClicked(this.userId, this.item, this.sectionIndex, this.sectionSize, this.position);
    }
}
