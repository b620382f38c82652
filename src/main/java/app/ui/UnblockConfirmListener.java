/*
 * Dialog click handler that records an unblock in the search controller's follow sets and
 * refreshes the block button.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.user.follow.BlockButton;

// "Unblock" confirmed: the button shows the user unblocked, and the change waits in the list's follow sets.
public final class UnblockConfirmListener implements DialogInterface.OnClickListener {
    private final BlockButton button;
    private final User user;
    private final SearchController controller;

    public UnblockConfirmListener(BlockButton button, User user, SearchController controller) {
        this.button = button;
        this.user = user;
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.button.blocked = false;
        SearchFollowSets sets = this.controller.followSets;
        UserKey key = new UserKey(this.user);
        // A block still pending for this user is cancelled instead of an unblock being queued;
        // only when none was pending is an unblock queued.
        if (!sets.pendingBlocks.remove(key)) {
            sets.pendingUnblocks.add(key);
        }
        // Whichever branch ran, the key then moves from the blocked set to the unblocked set.
        sets.blockedKeys.remove(key);
        sets.unblockedKeys.add(key);
        BlockButton.updateBlockState(this.button, this.user);
    }
}
