/*
 * Turns the ranking fragment's current users into inbox suggestions each time its query changes.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ranked recipients are the inbox's suggestions, one share target each. */
public final class RecipientRankingListener implements SearchListener {
    public final DirectInboxController controller;

    public RecipientRankingListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onQueryChanged(String query) {
        InboxAdapterBase adapter = DirectInboxController.getOrCreateAdapter(this.controller);
        // Suggestions are only pushed to an InboxView adapter; with any other adapter, or with no
        // ranking fragment, the change is dropped.
        if (!(adapter instanceof InboxView) || this.controller.recipientSearchFragment == null) {
            return;
        }
        // The query itself is not read, because the fragment has already filtered its results;
        // each user becomes a target with a single recipient and the username as its name, kept in
        // result order.
        List<DirectShareTarget> targets = new ArrayList<>();
        for (User user : this.controller.recipientSearchFragment.results) {
            targets.add(new DirectShareTarget(Collections.singletonList(new PendingRecipient(user)), null, user.username, true));
        }
        ((InboxView) adapter).setSuggestions(targets);
    }
}
