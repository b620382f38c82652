/*
 * Handles a tap on a block toggle button in a search screen. When the button already shows the
 * user as blocked, the handler opens a confirmation dialog with the user's avatar and a prompt to
 * unblock, and the dialog's own listeners do the rest. Otherwise the handler flips the button at
 * once and records the change in the controller's follow sets. Those sets track current blocked
 * and unblocked keys alongside pending block and unblock operations, so toggling back cancels a
 * pending change instead of queuing its opposite. The whole handler sits between a PerfTracer
 * start and stop.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.user.follow.BlockButton;
import com.dalnera.user.follow.UpdatableButton;

import info.greensoft.igplus.R;

public final class BlockButtonClickListener implements View.OnClickListener {
    public final BlockButton button;
    public final User user;
    public final SearchController searchController;

    public BlockButtonClickListener(final BlockButton button, final User user, final SearchController searchController) {
        this.button = button;
        this.user = user;
        this.searchController = searchController;
    }

    @Override
    public final void onClick(final View view) {
        final int start = PerfTracer.start((Object) this, -2023773070);
        // The button is disabled before either branch runs, and nothing in this method enables it
        // again.
        this.button.setEnabled(false);
        if (this.button.blocked) {
            final BlockButton button = this.button;
            final Context context = button.getContext();
            final User userModel = this.user;
            final SearchController controller = this.searchController;
            // The "@" prefix is added to the username here, before the message is passed through
            // SpannableHelper.boldMatches.
            final SpannableStringBuilder message = new SpannableStringBuilder(context.getString(R.string.blocking_button_confirm_unblock, new Object[]{"@" + userModel.getUsername()}));
            // Both dialog listeners receive the button, so whatever they do happens on this same
            // instance.
            new DialogBuilder(context).setAvatar(SpannableHelper.createUserAvatar(context, userModel)).setMessage(SpannableHelper.boldMatches((CharSequence) message)).setPositiveButton(R.string.blocking_button_unblock, new UnblockConfirmListener(button, userModel, controller)).setNegativeButton(R.string.cancel, new CancelUnblockListener(button)).create().show();
        } else {
            final BlockButton button2 = this.button;
            final User user = this.user;
            final SearchController searchController = this.searchController;
            // After this line, active is always the opposite of blocked. refreshDrawableState then
            // lets the drawable pick up the new flags.
            button2.blocked = !button2.blocked;
            ((UpdatableButton) button2).active = !button2.blocked;
            button2.refreshDrawableState();
            final SearchFollowSets followSets = searchController.followSets;
            final UserKey userKey = new UserKey(user);
            // A key moves between blockedKeys and unblockedKeys, and pending sets cancel rather
            // than stack. Example: a user blocked earlier in this session sits in blockedKeys and
            // pendingBlocks. Toggling takes the first branch, removes the key from pendingBlocks
            // instead of adding it to pendingUnblocks, and moves it to unblockedKeys, so nothing
            // is left pending.
            if (followSets.blockedKeys.contains(userKey)) {
                if (followSets.pendingBlocks.contains(userKey)) {
                    followSets.pendingBlocks.remove(userKey);
                } else {
                    followSets.pendingUnblocks.add(userKey);
                }
                followSets.blockedKeys.remove(userKey);
                followSets.unblockedKeys.add(userKey);
            } else {
                if (followSets.pendingUnblocks.contains(userKey)) {
                    followSets.pendingUnblocks.remove(userKey);
                } else {
                    followSets.pendingBlocks.add(userKey);
                }
                followSets.unblockedKeys.remove(userKey);
                followSets.blockedKeys.add(userKey);
            }
            // Clearing the query, dropping focus and hiding the keyboard happens only when the
            // field holds text.
            if (!TextUtils.isEmpty(searchController.searchField.getText())) {
                searchController.searchField.setText("");
                searchController.searchField.clearFocus();
                searchController.searchField.hideKeyboard();
            }
            BlockButton.updateBlockState(this.button, this.user);
        }
        // The token returned by PerfTracer.start is passed back here so the two calls pair up.
        PerfTracer.stop((Object) this, -270129666, start);
    }
}
