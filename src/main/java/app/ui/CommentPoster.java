package app.ui;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

// Makes a comment from a composer's text and posts it: it shows in its thread at once as posting, takes the id the
// backend gives it, or shows as failed so that it can be retried.
public final class CommentPoster {
    private CommentPoster() {
    }

    // A new comment of the user on the post; the composer's counts of characters typed and deleted go to the log. A
    // reply's parent is named by its request (sendComment).
    public static Comment createComment(String text, Media media, User user, int typed, int deleted, Comment parent) {
        Comment comment = new Comment();
        comment.id = UUID.randomUUID().toString();
        comment.text = text;
        comment.user = user;
        comment.createdAt = System.currentTimeMillis() / 1000;
        comment.pending = true;
        comment.postStatus = PostStatus.Posting;
        comment.setMedia(media);
        AnalyticsEventBuilder.create("comment_compose", null).addParamInt("typed_characters", typed).addParamInt("deleted_characters", deleted).log();
        return comment;
    }

    // Sends the comment's request, as a reply to the parent if one is given. A new comment (show) first joins its post's
    // comments and the session's queue, and the thread is told; a comment retried is already there.
    public static void sendComment(final Media media, final Comment comment, Activity activity, Context context, AnalyticsModule module,
                                   ApiRequest request, final CommentComposerHost callback, Comment parent, boolean show,
                                   final UserSession session, boolean retry) {
        if (show) {
            media.commentStore.insert(comment, true);
            CommentCollectionFactory.forSession(session).add(comment);
            callback.onCommentPosted(comment);
        }
        if (parent != null) {
            request.params.put("replied_to_comment_id", parent.getCommentId());
        }
        AnalyticsEventBuilder.create(retry ? "comment_retry" : "comment_post", module).addParam("m_pk", media.getId()).log();
        request.callback = new RequestCallback<CommentPostResponse>() {
            @Override
            public void onSuccess(CommentPostResponse response) {
                String oldId = comment.id;
                comment.pending = false;
                comment.postStatus = PostStatus.Success;
                if (response.comment != null && response.comment.id != null) {
                    comment.id = response.comment.id;
                }
                CommentCollectionFactory.forSession(session).remove(comment);
                media.commentStore.uploadQueue.remove(comment);
                callback.onCommentIdChanged(oldId, comment);
            }

            @Override
            public void onFail(ApiError error) {
                comment.postStatus = PostStatus.Failure;
                callback.refreshAdapter();
                callback.scheduleHighlight(comment);
            }
        };
        RequestExecutor.execute(request);
    }
}
