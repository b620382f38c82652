/*
 * Flattens a post's caption, comments and reply rows into two parallel lists, rows and rowKinds,
 * then turns them into adapter items handled by five sub-adapters registered with init. A row with
 * a null kind is a caption, comment or reply, drawn by the row adapter with a cached RowState.
 * Reply rows go to the inline composer adapter, and the other kinds go to the view-replies
 * adapter. The sort toggle and engagement row become items but not rows, so indexOf and
 * getCommentAt shift by one around togglePosition. Only FULL mode shows the caption, toggle and
 * engagement row.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The rows of a comment thread: the post's caption as its header, the sort toggle, then its comments, each drawn by the thread's comment row adapter (CommentAdapter), with a comment's replies shown under it and a "Reply to" row (InlineComposerButtonAdapter), and last the original post's likes or comments (AggregatedEngagementAdapter).
public final class CommentThreadAdapter extends CommentSelectionState implements ModeListener {
    public final CommentThreadFragment fragment;
    public final UserSession session;
    public final CommentFragmentEvents events;
    public final RowCallbacks rowCallbacks;
    public final LikeListener likeListener;
    public final CommentEventCallbacks eventCallbacks;
    public final boolean showCaption;
    public final List<Comment> comments = new ArrayList<>();
    /**
     * Any mode other than FULL drops the caption, sort toggle and engagement row at the next
     * rebuild.
     */
    public CommentListDisplayMode displayMode = CommentListDisplayMode.FULL;
    private final CommentAdapter rowAdapter;
    private final RankingToggleAdapter rankingToggleAdapter;
    private final ViewRepliesAdapter repliesAdapter;
    private final AggregatedEngagementAdapter engagementAdapter;
    private final InlineComposerButtonAdapter replyComposerAdapter;
    public final RankingState rankingState = new RankingState();
    // The list position of the sort toggle row, or -1 while it isn't shown.
    private int togglePosition = -1;
    /**
     * The visible rows, parallel to rowKinds. A comment appears more than once when it has
     * reply-control rows.
     */
    private final List<Comment> rows = new ArrayList<>();
    // A row's replies kind, for the "View replies" and "Hide replies" rows under a comment (whose comment they hold).
    private final List<ReplyKind> rowKinds = new ArrayList<>();
    /**
     * One RowState per comment, kept across rebuilds so its highlight state carries over.
     */
    private final Map<Comment, RowState> rowStates = new HashMap<>();
    private Media media;
    /**
     * The positions before the first comment. During a rebuild it counts only the caption (0 or
     * 1); after the rebuild it adds 1 when the toggle is shown.
     */
    private int headerCount;

    public CommentThreadAdapter(Context context, CommentThreadFragment fragment, UserSession session, CommentFragmentEvents events, SwipeCallback swipeCallback,
                           CommentThreadFragment host, ActivityRef activityRef, MenuCallbacks menuCallbacks, Object feedActionDelegate,
                           RowCallbacks rowCallbacks, CommentPager pager, CommentEventCallbacks eventCallbacks, LikeListener likeListener, boolean showCaption) {
        super(context);
        this.fragment = fragment;
        this.session = session;
        this.events = events;
        this.rowCallbacks = rowCallbacks;
        this.eventCallbacks = eventCallbacks;
        this.likeListener = likeListener;
        this.showCaption = showCaption;
        this.rowAdapter = new CommentAdapter(context, session, fragment, false, CommentRepository.getInstance(session), null);
        this.rankingToggleAdapter = new RankingToggleAdapter(context, eventCallbacks);
        this.repliesAdapter = new ViewRepliesAdapter(context, eventCallbacks);
        this.engagementAdapter = new AggregatedEngagementAdapter(context, activityRef);
        this.replyComposerAdapter = new InlineComposerButtonAdapter(context, session, fragment);
        // Registers the sub-adapters that each addItem call later names.
        init(this.rowAdapter, this.rankingToggleAdapter, this.repliesAdapter, this.engagementAdapter, this.replyComposerAdapter);
    }

    public final void bindMedia(Media media, int feedPosition, int carouselIndex) {
        this.media = media;
        // Each bind copies the store's comments afresh, replacing the earlier list. A null media
        // leaves the thread empty.
        this.comments.clear();
        if (media != null) {
            this.comments.addAll(media.commentStore.getComments());
        }
        rebuildRows();
    }

    public final void rebuildRows() {
        this.rows.clear();
        this.rowKinds.clear();
        this.headerCount = 0;
        if (this.showCaption && this.media != null && this.media.caption != null && this.displayMode == CommentListDisplayMode.FULL) {
            this.rows.add(this.media.caption);
            this.rowKinds.add(null);
            this.headerCount = 1;
        }
        for (Comment comment : this.comments) {
            // A deleted or pending-delete comment is left out, and its replies and reply rows go
            // with it.
            if (!comment.deleted && !this.pendingDeleteComments.contains(comment)) {
                this.rows.add(comment);
                this.rowKinds.add(null);
                // With replies shown, a comment expands to itself, each reply, then a Reply row
                // and a Hide row that both hold the comment, so two replies give five rows.
                // Otherwise a comment with earlier replies gets one Initial row.
                if (comment.repliesShown) {
                    for (Comment reply : comment.replies) {
                        this.rows.add(reply);
                        this.rowKinds.add(null);
                    }
                    this.rows.add(comment);
                    this.rowKinds.add(ReplyKind.Reply);
                    this.rows.add(comment);
                    this.rowKinds.add(ReplyKind.Hide);
                } else if (comment.replyCounts.previousCount > 0) {
                    this.rows.add(comment);
                    this.rowKinds.add(ReplyKind.Initial);
                }
            }
        }
        // Items are rebuilt from scratch on every call.
        clearItems();
        this.togglePosition = -1;
        for (int i = 0; i < this.rows.size(); i++) {
            // The toggle goes just before the first comment row. With no comment rows the loop
            // never reaches headerCount, so no toggle is added.
            if (i == this.headerCount && this.displayMode == CommentListDisplayMode.FULL) {
                // The sort toggle stands above the comments, under the caption.
                this.rankingState.active = true;
                this.togglePosition = i;
                addItem(this.media, this.rankingState, this.rankingToggleAdapter);
            }
            Comment comment = this.rows.get(i);
            if (this.rowKinds.get(i) == ReplyKind.Reply) {
                // Reply rows carry no state.
                addItem(comment, null, this.replyComposerAdapter);
                continue;
            }
            if (this.rowKinds.get(i) != null) {
                addItem(comment, this.rowKinds.get(i), this.repliesAdapter);
                continue;
            }
            // Captions, comments and replies all go through the row adapter.
            addItem(comment, rowState(comment), this.rowAdapter);
        }
        if (this.togglePosition >= 0) {
            this.headerCount++;
        }
        // The original post's likes or comments close the thread, below its comments.
        if (this.media != null && this.media.aggregatedEngagement != null && this.displayMode == CommentListDisplayMode.FULL) {
            addItem(this.media.aggregatedEngagement, null, this.engagementAdapter);
        }
        // The whole list is redrawn, and no per-item changes are reported.
        notifyDataSetChanged();
    }

    // A row's state: selected comments stand highlighted; a highlight whose time is over fades out once.
    private RowState rowState(Comment comment) {
        RowState state = this.rowStates.get(comment);
        if (state == null) {
            state = new RowState();
            this.rowStates.put(comment, state);
        }
        state.highlighted = this.selectedComments.contains(comment);
        String id = comment.getCommentId();
        // While the highlight is active the state stays HIGHLIGHTED. The first call after it ends
        // removes the map entry and switches to FADING_OUT_HIGHLIGHT, and later calls leave
        // highlightState unchanged.
        if (isHighlighted(id)) {
            state.highlightState = HighlightState.HIGHLIGHTED;
        } else if (this.highlights.remove(id) != null) {
            state.highlightState = HighlightState.FADING_OUT_HIGHLIGHT;
        }
        return state;
    }

    public final int getHeaderCount() {
        return this.headerCount;
    }

    @Override
    public final int indexOf(String commentId) {
        for (int i = 0; i < this.rows.size(); i++) {
            // The first match is the comment's own row, since its Reply, Hide or Initial rows come
            // after it.
            if (commentId != null && commentId.equals(this.rows.get(i).getCommentId())) {
                // With the caption at row 0, the toggle at position 1 and the first comment at row
                // 1, that comment is at position 2.
                return this.togglePosition >= 0 && i >= this.togglePosition ? i + 1 : i;
            }
        }
        return -1;
    }

    @Override
    public final int getPositionForId(String commentId) {
        return indexOf(commentId);
    }

    @Override
    public final Comment getCommentAt(int position) {
        // This is the inverse of indexOf: position 2 above maps back to row 1, and the toggle's
        // own position has no comment.
        if (this.togglePosition >= 0 && position >= this.togglePosition) {
            if (position == this.togglePosition) {
                return null;
            }
            position--;
        }
        // Positions past the rows, such as the engagement row, give null.
        return position >= 0 && position < this.rows.size() ? this.rows.get(position) : null;
    }
}
