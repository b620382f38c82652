package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** Loads the direct thread screen's conversation again from the backend when an event asks for it. */
public final class DirectThreadLoader {
    private final DirectThreadFragment fragment;

    public DirectThreadLoader(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    // The source, cause and extra only tell why the thread is loaded; the screen's own thread is fetched either way.
    public void load(DirectThreadKey threadKey, String source, String cause, Object extra) {
        if (threadKey != null && threadKey.equals(this.fragment.getThreadKey())) {
            this.fragment.loadThread();
        }
    }
}
