package app.ui;

import java.util.List;

// The number of unseen direct threads and the participants of those threads.
public final class UnseenCountUpdate {
    public final int count;
    public final List threads;

    public UnseenCountUpdate(int count, List threads) {
        this.count = count;
        this.threads = threads;
    }
}
