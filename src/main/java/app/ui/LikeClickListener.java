package app.ui;

import android.view.View;

// Handles a tap on a like button of a post, a comment or a message composer: the button flips between liked and not liked.
public final class LikeClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final Object state;
    public final boolean gated;
    public final int position;

    public LikeClickListener(Object owner) {
        this(owner, false, null, null, -1);
    }

    public LikeClickListener(Object owner, Object holder, Object comment) {
        this(owner, false, comment, holder, -1);
    }

    public LikeClickListener(Object owner, boolean gated, Object item, Object state, int position) {
        this.owner = owner;
        this.gated = gated;
        this.target = item;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The thread composer's heart sends a like to its thread.
        if (this.owner instanceof ThreadComposer) {
            ((ThreadComposer) this.owner).listener.onSendLike();
            return;
        }
        if (this.gated) {
            return;
        }
        if (this.owner instanceof CommentRowHelper) {
            ((CommentRowHelper) this.owner).toggleLike((Comment) this.target);
            return;
        }
        boolean liked = !view.isSelected();
        view.setSelected(liked);
        if (this.target instanceof FeedItem) {
            FeedItem item = (FeedItem) this.target;
            item.likeCount = Math.max(0, item.likeCount + (liked ? 1 : -1));
        }
    }
}
