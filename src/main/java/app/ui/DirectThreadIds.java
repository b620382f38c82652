package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Reads the thread id out of a direct thread's key, as the realtime events carry it.
public final class DirectThreadIds {
    private DirectThreadIds() {
    }

    public static String extractId(DirectThreadKey key) {
        return key == null ? null : key.threadId;
    }
}
