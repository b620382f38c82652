/*
 * Undoes a waiting bulk comment delete. onUndo cancels the delete queued on the shared handler,
 * puts the comments held for deletion back into the selection and redraws the list, then hides the
 * banner.
 */
package app.ui;

// The undo banner of a comment thread: shown while a bulk delete waits, its undo cancels the delete.
public final class UndoBannerController {
    public final CommentThreadFragment fragment;
    public UndoBanner banner;
    public final TopBannerController topBannerController = new TopBannerController(this);

    public UndoBannerController(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onUndo() {
        CommentStateView pending = this.fragment.stateView;
        if (pending != null) {
            // Cancelled before the comments are restored, so the queued delete can't run on them
            // afterwards; with no pending delete, only the banner hides.
            CommentMutationHelper.handler.removeCallbacks(pending.pendingDelete);
            this.fragment.stateView = null;
            CommentSelectionState selection = this.fragment.commentAdapter;
            selection.selectedComments.addAll(selection.pendingDeleteComments);
            selection.pendingDeleteComments.clear();
            this.fragment.refreshAdapter();
        }
        if (this.banner != null) {
            this.banner.hide();
        }
    }
}
