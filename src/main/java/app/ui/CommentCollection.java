package app.ui;

import java.util.ArrayList;
import java.util.List;

// The session's comments that wait to be posted, across posts, and its friendship actions that wait to be sent.
public final class CommentCollection {
    private final List<CommentWrapper> items = new ArrayList<>();

    public synchronized List<CommentWrapper> getItems() {
        return new ArrayList<>(this.items);
    }

    public synchronized void add(Comment comment) {
        this.items.add(new CommentWrapper(comment));
    }

    public synchronized void remove(Comment comment) {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (this.items.get(i).comment == comment) {
                this.items.remove(i);
            }
        }
    }

    // The friendship actions that wait to be sent, by their key (PendingAction.getKey).
    private final java.util.Map<String, PendingAction> pendingActions = new java.util.HashMap<>();

    public synchronized PendingAction get(String key) {
        return this.pendingActions.get(key);
    }

    public synchronized void add(PendingAction action) {
        this.pendingActions.put(action.getKey(), action);
    }

    public synchronized void remove(String key) {
        this.pendingActions.remove(key);
    }
}
