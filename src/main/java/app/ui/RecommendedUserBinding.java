package app.ui;

// The story ring of a suggested user row: a tap on it opens that user's reel.
public final class RecommendedUserBinding {
    private final RecommendedUserActions actions;
    private final int position;
    private final RecommendedUserViewHolder holder;

    public RecommendedUserBinding(RecommendedUserActions actions, int position, RecommendedUserViewHolder holder) {
        this.actions = actions;
        this.position = position;
        this.holder = holder;
    }

    public final void openReel() {
        if (this.holder.userId != null) {
            this.actions.onReelClicked(this.holder.userId, this.position);
        }
    }
}
