/*
 * Passes the item and its bound position to onUserClicked; the interface's default does nothing,
 * so only an overriding implementation reacts.
 */
package app.ui;

import android.view.View;

// A tap on a suggested user row.
public final class RecommendedUserClickListener implements View.OnClickListener {
    private final RecommendedUserActions actions;
    private final RecommendedUserItem item;
    /**
     * Position as bound; it is not refreshed if rows move afterwards.
     */
    private final int position;

    public RecommendedUserClickListener(RecommendedUserActions actions, RecommendedUserItem item, int position) {
        this.actions = actions;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.actions.onUserClicked(this.item, this.position);
    }
}
