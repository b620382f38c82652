/*
 * Positive-button handler for a block or unblock confirmation. It picks the action from the user's
 * current blocked flag, flips that flag and updates local follow state, then schedules a POST to
 * the friendships endpoint whose response goes to BlockRequestCallback. An experiment flag decides
 * whether the user sees a dialog or a toast. The optional callback's onStart runs last, after the
 * request has been scheduled.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class BlockConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final UserSession followController;
    public final User user;
    public final BlockCallback callback;

    public BlockConfirmListener(final Context context, final UserSession followController, final User user, final BlockCallback callback) {
        this.context = context;
        this.followController = followController;
        this.user = user;
        this.callback = callback;
    }

    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Context context = this.context;
        final UserSession session = this.followController;
        final User user = this.user;
        final BlockCallback blockCallback = this.callback;
        UserAction action;
        // The action is read before the flag is flipped below. Reversing these steps would send
        // the opposite of what the dialog confirmed.
        if (user.blocked) {
            action = UserAction.UserActionUnblock;
        } else {
            action = UserAction.UserActionBlock;
        }
        user.blocked = !user.blocked;
        // Whichever action runs, the local follow status is set to not-following.
        FeedActionService.getInstance(session).updateFollow(user, FollowStatus.FollowStatusNotFollowing, true);
        user.refresh();
        final CommentCollection favoriteHelper = FavoriteHelper.get(session);
        final PendingAction pendingAction = favoriteHelper.get(PendingAction.forId(user.getId()));
        // Only when blocking: a stored pending action for this user is dropped if its type is a
        // follow. Unblocking leaves it in place.
        if (action == UserAction.UserActionBlock && pendingAction != null && pendingAction.type.equals(UserAction.UserActionFollow.getValue())) {
            user.getId();
            favoriteHelper.remove(pendingAction.getKey());
        }
        final ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        // The path takes the action's value and the user's id, for example friendships/<block
        // value>/<id>/. The id is also sent as the user_id parameter.
        final ApiRequest build = requestBuilder.url("friendships/%s/%s/", action.getValue(), user.getId()).addParam("user_id", user.getId()).parser(FriendshipResponse.class).requireLogin().build();
        build.listener = new BlockRequestCallback(user, session, blockCallback, context);
        RequestExecutor.getInstance().schedule(build);
        if (ComposerExperiments.useDialogs.get()) {
            // user.blocked already holds the new state here, so the title and message describe the
            // result of the action.
            new DialogBuilder(context).setTitle(context.getString(user.blocked ? R.string.dialog_user_blocked_title : R.string.dialog_user_unblocked_title, new Object[]{user.getUsername()})).setMessageResource(user.blocked ? R.string.dialog_user_blocked_message : R.string.dialog_user_unblocked_message).setPositiveButton(R.string.ok, null).create().show();
        } else {
            Toast.makeText(context, user.blocked ? R.string.user_blocked : R.string.user_unblocked, Toast.LENGTH_SHORT).show();
        }
        // The callback may be null. If present, it is only told the request has started; the
        // outcome reaches it through BlockRequestCallback.
        if (blockCallback != null) {
            blockCallback.onStart();
        }
    }
}
