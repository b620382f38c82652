package app.ui;

import java.util.ArrayList;
import java.util.List;

// The comments of one post as a thread lists them: the caption first, then the comments the post holds.
public final class CommentListData {
    public final Media media;

    public CommentListData(Media media) {
        this.media = media;
    }

    public final List<Comment> getComments() {
        List<Comment> rows = new ArrayList<>();
        if (this.media.caption != null) {
            rows.add(this.media.caption);
        }
        rows.addAll(this.media.commentStore.getComments());
        return rows;
    }
}
