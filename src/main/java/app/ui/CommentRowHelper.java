package app.ui;

import android.view.View;

// The comment thread's side of its rows: makes each row's holder, and hands a row's taps (like, reply, retry, author) to the thread.
public final class CommentRowHelper {
    public final CommentThreadFragment fragment;
    public final CommentRepository repository;
    public final UserSession session;
    // A post that is not an ad: its caption may offer a direct message to the author.
    public final boolean organic;

    public CommentRowHelper(CommentThreadFragment fragment, CommentRepository repository, UserSession session) {
        this.fragment = fragment;
        this.repository = repository;
        this.session = session;
        this.organic = fragment.isOrganicEligible();
    }

    public static void setupRow(View view, boolean threaded) {
        view.setTag(new CommentRowHolder(view));
    }

    public static void bindState(CommentRowHolder holder, RowState state) {
        holder.row.setActivated(state.highlighted);
    }

    // A comment still being sent, or kept for later, shows its status in place of its time.
    public static boolean shouldHideTime(Comment comment) {
        return comment.postStatus != PostStatus.Success;
    }

    public static void bindStatus(CommentRowHolder holder, String status, int color, View.OnClickListener retry) {
        holder.statusView.setText(status);
        holder.statusView.setTextColor(color);
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setOnClickListener(retry);
        holder.statusView.setClickable(retry != null);
    }

    public final void toggleLike(Comment comment) {
        this.fragment.commentAdapter.likeListener.onLikeTapped(comment);
    }

    public final void reply(Comment comment) {
        this.fragment.commentAdapter.rowCallbacks.onReplyTapped(comment);
    }

    public final void tap(Comment comment) {
        this.fragment.commentAdapter.rowCallbacks.onCommentTapped(comment);
    }

    public final void longPress(Comment comment) {
        this.fragment.commentAdapter.rowCallbacks.onCommentLongPressed(comment);
    }

    public final void retryComment(Comment comment) {
        comment.postStatus = PostStatus.Posting;
        this.fragment.refreshAdapter();
        this.fragment.composerController.send(comment, null);
    }
}
