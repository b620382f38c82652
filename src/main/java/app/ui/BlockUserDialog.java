/*
 * Builds and shows a confirmation dialog for blocking or unblocking one user. When the experiment
 * flag is on, the title, message and positive button text follow the user's current blocked state
 * and whether the unblock starts from a private account. When the flag is off, a generic "are you
 * sure" dialog is shown instead. Both variants send the positive button to the same confirm
 * listener and the negative button to a listener that holds only the callback.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class BlockUserDialog {

  /**
   * Shows dialog to block, or unblock a user.
   *
   * @param user The user to block/unblock.
   * @param fromPrivateAccount whether the unblock message for a private account is shown
   * @param callback trigger block on positive button, cancel on negative button
   */
  public static void showBlockDialog(
      final Context context,
      final UserSession userSession,
      final User user,
      final boolean fromPrivateAccount,
      BlockCallback callback) {
    // Both listeners are built before the flag check because both dialog variants share them.
    BlockConfirmListener listener = new BlockConfirmListener(context, userSession, user, callback);
    BlockClickListener listener2 = new BlockClickListener(callback);
    if (ExperimentFlags.blockDialogEnabled.getValue()) {
      String title =
          context.getString(user.blocked ? R.string.dialog_unblock_user_title : R.string.dialog_block_user_title,
              user.getUsername());
      int description = getBlockMessageRes(user.blocked, fromPrivateAccount);
      new DialogBuilder(context)
          .setTitle(title)
          .setMessageResource(description)
          .setPositiveButton(user.blocked ? R.string.dialog_unblock_user_button : R.string.dialog_block_user_button,
              listener)
          .setNegativeButton(R.string.cancel, listener2)
          .create()
          .show();
    } else {
      new DialogBuilder(context)
          .setTitleResource(R.string.are_you_sure)
          .setPositiveButton(R.string.yes_im_sure, listener)
          .setNegativeButton(R.string.cancel, listener2)
          .create()
          .show();
    }
  }

  /**
   * Only an unblock has two message variants. For example, blocked=true and
   * fromPrivateAccount=true pick the private-account unblock text. blocked=false picks the block
   * message whatever fromPrivateAccount is.
   */
  private static int getBlockMessageRes(boolean blocked, boolean fromPrivateAccount) {
    if (!blocked) {
      return R.string.dialog_block_user_message;
    }
    final int privateAccountRes = R.string.dialog_unblock_user_from_private_account_message;
    final int publicAccountRes = R.string.dialog_unblock_user_message;
    return fromPrivateAccount ? privateAccountRes : publicAccountRes;
  }
}
