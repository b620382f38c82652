/*
 * Holds the selection and highlight state that subclasses read while building their rows, and
 * leaves position lookups to them. Selected and pending-delete comments keep their insertion
 * order. highlights maps a comment id to a CommentHighlight whose expiry is fixed when highlight
 * is called.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// The comment list adapter's selection: selected comments, those waiting on a delete, and row highlights by comment id.
public abstract class CommentSelectionState extends SectionedAdapter {
    public final Context context;
    public final Set selectedComments = new LinkedHashSet();
    public final Set pendingDeleteComments = new LinkedHashSet();
    public final Map highlights = new HashMap();

    public CommentSelectionState(Context context) {
        this.context = context;
    }

    public abstract int getPositionForId(String commentId);

    public Set getSelectedComments() {
        // Returns the live set, so a caller's changes alter the selection.
        return this.selectedComments;
    }

    public void clearSelection() {
        this.selectedComments.clear();
    }

    public abstract int indexOf(String commentId);

    public abstract Comment getCommentAt(int position);

    public CommentSelectionState getHighlighter() {
        return this;
    }

    public boolean isHighlighted(String commentId) {
        CommentHighlight highlight = (CommentHighlight) this.highlights.get(commentId);
        // An id with no entry, or one whose highlight is no longer active, is not highlighted.
        return highlight != null && highlight.isActive();
    }

    public void highlight(Comment comment, long durationMillis) {
        // Expiry is now plus the duration; 2000 ms means two seconds from this call. A second call
        // for the same id replaces the first, and the whole list is redrawn.
        this.highlights.put(comment.getCommentId(), new CommentHighlight(System.currentTimeMillis() + durationMillis));
        notifyDataSetChanged();
    }
}
