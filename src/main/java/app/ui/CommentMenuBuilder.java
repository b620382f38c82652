/*
 * Builds and shows the option menu of a live comment. buildItems and the static helpers add labels
 * from resource strings; show opens a dialog and picks the action by comparing the tapped label
 * with those strings. A label acts only if it equals one of the strings checked in show, so pin,
 * unpin and delete work when a caller puts those labels in the list.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

// Builds the menu of a live comment for the viewer who taps it.
public final class CommentMenuBuilder {
    public final User currentUser;
    public final Context context;

    public CommentMenuBuilder(User currentUser, Context context) {
        this.currentUser = currentUser;
        this.context = context;
    }

    // The items every comment's menu offers: the author's profile.
    public static void addUserItems(CommentMenuBuilder builder, User user, List<CharSequence> items) {
        // user is not read; the profile item goes on every menu.
        items.add(builder.context.getString(R.string.view_profile));
    }

    // The items the broadcast's owner gets on another user's comment: delete it.
    public static void addModItems(CommentMenuBuilder builder, User user, FeatureFlags flags, List<CharSequence> items) {
        // Only the broadcaster role gets delete; other roles add nothing.
        if (flags.getBroadcastRole() == BroadcastRole.BROADCASTER) {
            items.add(builder.context.getString(R.string.delete));
        }
    }

    // The menu of a comment for a viewer: the author's profile, and for another's comment report and hide.
    public final CharSequence[] buildItems(CommentModel comment) {
        List<CharSequence> items = new ArrayList<>();
        addUserItems(this, comment.getUser(), items);
        User user = comment.getUser();
        // A comment with no user, or by the current user by equals, keeps only the profile item.
        if (user != null && !user.equals(this.currentUser)) {
            items.add(this.context.getString(R.string.report_comment));
            // The label follows the author's hidden flag, naming the author either way.
            items.add(user.hidden ? this.context.getString(R.string.unhide_live_video_from_user, user.getUsername())
                    : this.context.getString(R.string.hide_live_video_from_user, user.getUsername()));
        }
        return items.toArray(new CharSequence[items.size()]);
    }

    // Shows a comment's menu; the tapped item acts on the comment or its author.
    public final void show(final BaseFragment fragment, final CommentModel comment, final CharSequence[] items, final BlockUserHelper blockHelper,
            View anchor, final LiveCommentsView commentsView, Object listener, Object callback, FeatureFlags flags, Object extra, Object host) {
        new DialogBuilder(this.context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Labels are tried in order and the first match wins, so delete is checked before
                // the profile.
                String item = items[which].toString();
                User user = comment.getUser();
                if (item.equals(CommentMenuBuilder.this.context.getString(R.string.live_pin_comment))) {
                    commentsView.setPinnedComment(comment);
                } else if (item.equals(CommentMenuBuilder.this.context.getString(R.string.live_unpin_comment))) {
                    commentsView.setPinnedComment(null);
                } else if (item.equals(CommentMenuBuilder.this.context.getString(R.string.delete))) {
                    commentsView.deleteComment(comment);
                } else if (user != null && item.equals(CommentMenuBuilder.this.context.getString(R.string.view_profile))) {
                    // Profile, report and the last branch need an author; without one, an
                    // unmatched label does nothing.
                    PermissionChecker.openProfile(fragment.getActivity(), commentsView.session, user, "live_comment_menu", null);
                } else if (callback instanceof ReelCommentController && item.equals(CommentMenuBuilder.this.context.getString(R.string.delete_comment))) {
                    // The server delete runs only when the callback is a ReelCommentController,
                    // which the delete callback then gets; pendingQuery and the comment id fill
                    // the path.
                    ApiRequest delete = new ApiRequestBuilder(commentsView.session).configurePost().path("live/%s/comment/%s/delete/", commentsView.pendingQuery, comment.getId())
                            .setResponseParser(ApiResponse.class).disableCache().build();
                    delete.callback = new ReelCommentDeleteCallback((ReelCommentController) callback, comment);
                    delete.execute();
                } else if (user != null && item.equals(CommentMenuBuilder.this.context.getString(R.string.report_comment))) {
                    // Reported, the comment leaves the list with thanks (ReportCommentCallback).
                    ApiRequest report = new ApiRequestBuilder(commentsView.session).configurePost().path("live/%s/comment/%s/flag/", commentsView.pendingQuery, comment.getId())
                            .setResponseParser(ApiResponse.class).disableCache().build();
                    report.callback = new ReportCommentCallback(commentsView, comment);
                    report.execute();
                } else if (user != null) {
                    // Any other label with a known author, hide and unhide among them, toggles
                    // blocking of the author through the block helper.
                    blockHelper.toggleBlockReel("live_comment_menu", user, CommentMenuBuilder.this.context);
                }
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }
}
