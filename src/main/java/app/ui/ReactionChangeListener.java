package app.ui;

/** Binds a message's reactions bar again when the message's likers change. */
public final class ReactionChangeListener {
    public final ReactionsBarViewHolder holder;
    public final User user;
    public final DirectMessage message;
    public final boolean expanded;

    public ReactionChangeListener(ReactionsBarViewHolder holder, User user, DirectMessage message, boolean expanded) {
        this.holder = holder;
        this.user = user;
        this.message = message;
        this.expanded = expanded;
    }

    public void onReactionsChanged() {
        ReactionsBarViewHolder.bindFull(this.holder, this.message, this.user, this.expanded, false);
    }

    // Each listener of the message hears that its likers changed.
    public static void notifyChanged(DirectMessage message) {
        for (Object listener : new java.util.ArrayList(message.reactionListeners)) {
            ((ReactionChangeListener) listener).onReactionsChanged();
        }
    }
}
