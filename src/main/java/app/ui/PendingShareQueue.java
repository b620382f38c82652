/*
 * Keeps the recipients picked on a share sheet in pick order, without duplicates. toggle adds or
 * removes one; flush hands each to the listener's send and empties the set; each change is
 * reported to the listener.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The recipients a share sheet has picked and not sent to yet; flushing sends to each of them once.
public final class PendingShareQueue {
    public final PendingShareListener listener;
    private final Set<DirectShareTarget> pending = new LinkedHashSet<>();

    public PendingShareQueue(PendingShareListener listener) {
        this.listener = listener;
    }

    public boolean contains(DirectShareTarget target) {
        return this.pending.contains(target);
    }

    public boolean toggle(DirectShareTarget target) {
        // A failed add means the target was already picked, so the toggle removes it; the result
        // is true only when the target was added.
        boolean added = this.pending.add(target);
        if (!added) {
            this.pending.remove(target);
        }
        this.listener.onPendingChanged();
        return added;
    }

    public boolean hasPending() {
        return !this.pending.isEmpty();
    }

    public void flush() {
        if (this.pending.isEmpty()) {
            return;
        }
        // The set is copied and cleared before sending, so the sends run over a fixed list and the
        // queue already reads empty while they run.
        List<DirectShareTarget> targets = new ArrayList<>(this.pending);
        this.pending.clear();
        for (DirectShareTarget target : targets) {
            this.listener.send(target);
        }
        this.listener.onPendingChanged();
    }
}
