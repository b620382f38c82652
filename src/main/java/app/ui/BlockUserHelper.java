/*
 * Shows the dialogs for blocking or unblocking a user's reel and flips that block state.
 * showBlockDialog picks one of three paths from user.blocked and isBlocked: an immediate toggle, a
 * one-item unblock menu, or a hide confirmation. Each dialog listener receives this helper,
 * source, user and the caller's listener. toggleBlockReel flips and saves the local flag first. It
 * then schedules a signed POST to the matching endpoint, with a BlockCallback that gets the
 * previous state, and shows a toast without waiting for the reply.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class BlockUserHelper {
    public final Context context;
    /**
     * Session that every block and unblock request built here is issued under.
     */
    public final UserSession userSession;

    public BlockUserHelper(Context context, UserSession cc) {
        this.context = context;
        this.userSession = cc;
    }

    /**
     * An already blocked user with isBlocked true is unblocked at once, with no dialog; isLive
     * only chooses the label of the unblock menu item. A user not yet blocked always gets the hide
     * confirmation, whatever isBlocked and isLive are.
     */
    public final void showBlockDialog(User user, BlockResultListener listener, String source, boolean isBlocked, boolean isLive) {
        if (user.blocked) {
            if (isBlocked) {
                toggleBlockReel(source, user, this.context);
                if (listener != null) {
                    listener.onBlockToggled();
                }
            } else {
                int messageId;
                // The menu has exactly one entry, the unblock label with the username filled in.
                CharSequence[] sequences = new CharSequence[1];
                if (isLive) {
                    messageId = R.string.menu_label_live_video_unblock_username;
                } else {
                    messageId = R.string.menu_label_reel_unblock_username;
                }
                sequences[0] = this.context.getString(messageId, new Object[]{user.getUsername()});
                new DialogBuilder(this.context).setItems(sequences, new BlockDialogClickListener(this, source, user, listener)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
            }
            return;
        }
        String message;
        // The experiment check only changes the body text; the title, the cancel and hide buttons
        // and the listeners stay the same.
        if (ExperimentHelper.isLiveBlockMessageEnabled(this.context)) {
            message = this.context.getString(R.string.block_user_message_live, new Object[]{user.getUsername()});
        } else {
            message = this.context.getString(R.string.block_user_message, new Object[]{user.getUsername()});
        }
        new DialogBuilder(this.context).setTitle(this.context.getString(R.string.block_user_title, new Object[]{user.getUsername()})).setMessage(message).setNegativeButton(R.string.cancel, new BlockCancelClickListener(this)).setPositiveButton(R.string.hide, new HideClickListener(this, source, user, listener)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    public final void toggleBlockReel(String source, User user, Context context) {
        // wasBlocked is read before the flip and chooses the endpoint. Example: blocked false
        // becomes true and is saved, the request goes to block_friend_reel, and the toast uses
        // user_reel_blocked.
        boolean wasBlocked = user.blocked;
        user.blocked = !wasBlocked;
        user.save();
        ApiRequest request;
        if (wasBlocked) {
            UserSession cc = this.userSession;
            String id = user.getId();
            ApiRequestBuilder m = new ApiRequestBuilder(cc);
            m.method = HttpMethod.POST;
            m.url = StringFormatter.format("friendships/unblock_friend_reel/%s/", new Object[]{id});
            request = m.addParam("source", source).setResponseClass(BlockResponse.class).signBody().build();
        } else {
            UserSession cc = this.userSession;
            String id = user.getId();
            ApiRequestBuilder m = new ApiRequestBuilder(cc);
            m.method = HttpMethod.POST;
            m.url = StringFormatter.format("friendships/block_friend_reel/%s/", new Object[]{id});
            request = m.addParam("source", source).setResponseClass(BlockResponse.class).signBody().build();
        }
        // The callback is attached before scheduling and gets the pre-flip value, so the response
        // handler knows which way the toggle went.
        request.callback = new BlockCallback(this, user, wasBlocked, context);
        RequestExecutor.getInstance().schedule(request);
        // The toast reads the already flipped flag, so it reports the new state before the server
        // has answered.
        Toast.makeText(context, this.context.getString(user.blocked ? R.string.user_reel_blocked : R.string.user_reel_unblocked, new Object[]{user.getUsername()}), Toast.LENGTH_SHORT).show();
    }
}
