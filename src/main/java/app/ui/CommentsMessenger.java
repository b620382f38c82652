/*
 * applyChoice compares the chosen label with localized strings to pick one of four POST paths and
 * sends it for the session's broadcast. The answer reaches the toggle controller through one of
 * four result callbacks. getString and showMessage read resources and show toasts through the held
 * context.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// Carries the host's choices from the live menu to the backend: comments on or off (live/<id>/mute_comment/,
// unmute_comment/), requests to join on or off; the answer goes to the comments toggle controller.
public class CommentsMessenger {
    public final Context context;
    public CommentsToggleController controller;
    public CommentsToggleController listener;

    public CommentsMessenger(Context context) {
        this.context = context;
    }

    public final String getString(int resId) {
        return this.context.getString(resId);
    }

    public final void showMessage(int resId) {
        ToastHelper.show(this.context, resId);
    }

    public static void applyChoice(final CommentsToggleController toggle, CharSequence label) {
        // With no toggle or no session, nothing is sent and the choice is dropped.
        if (toggle == null || toggle.session == null) {
            return;
        }
        final CommentToggleHost broadcast = toggle.session.broadcast;
        String choice = label.toString();
        // Matching is by exact label text: the disable-comments label gives disable and comments
        // both true, the mute_comment path and onDisableResult. A label equal to none of the three
        // strings counts as enabling requests to join.
        final boolean disable = choice.equals(toggle.messenger.getString(R.string.disable_comments));
        boolean comments = disable || choice.equals(toggle.messenger.getString(R.string.enable_comments));
        final boolean joinRequestsOff = choice.equals(toggle.messenger.getString(R.string.disable_requests_to_join));
        String path;
        if (comments) {
            path = disable ? "live/%s/mute_comment/" : "live/%s/unmute_comment/";
        } else {
            path = joinRequestsOff ? "live/%s/disable_request_to_join/" : "live/%s/enable_request_to_join/";
        }
        final boolean isComments = comments;
        // The broadcast id fills the %s in the path; caching is off so each choice reaches the
        // server.
        ApiRequest request = new ApiRequestBuilder(broadcast.session).configurePost().path(path, broadcast.broadcastId)
                .setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                report(true);
            }

            @Override
            public void onFail(ApiError error) {
                report(false);
            }

            // Success and failure both come here. Only a successful comments call updates
            // commentsDisabled, so a failure leaves the stored setting as it was.
            private void report(boolean success) {
                if (isComments) {
                    if (success) {
                        broadcast.settings.commentsDisabled = disable;
                    }
                    if (disable) {
                        toggle.onDisableResult(success);
                    } else {
                        toggle.onEnableResult(success);
                    }
                } else if (joinRequestsOff) {
                    toggle.onEndResult(success);
                } else {
                    toggle.onUpdateResult(success);
                }
            }
        };
        request.execute();
    }
}
