package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Per account: whether the inbox has loaded, is loading or failed, and the rows' animation states. */
public final class InboxState {
    /** The inbox list's load: whether it runs, and each thread row's kept state by thread id. */
    public static final class LoadingState {
        public boolean loading;
        public final Map<String, ThreadRowState> rowStates = new HashMap<>();
    }

    public final LoadingState loadingState = new LoadingState();
    public final Map<String, RowAnimator> animators = new HashMap<>();
    public boolean loaded;
    public boolean failed;

    public static synchronized InboxState getInstance(UserSession session) {
        InboxState state = session.getService(InboxState.class);
        if (state == null) {
            state = new InboxState();
            session.putService(InboxState.class, state);
        }
        return state;
    }

    public void onLoadStarted() {
        this.loadingState.loading = true;
    }

    public void onLoadFinished(boolean success) {
        this.loadingState.loading = false;
        this.failed = !success;
        this.loaded |= success;
    }

    /** A new look at the inbox: a failed load is forgotten, so the next one shows its own outcome. */
    public void refresh() {
        this.failed = false;
    }

    public boolean hasError() {
        return this.failed;
    }

    public boolean hasAnimation(DirectItem item) {
        return this.animators.containsKey(item.getThreadId());
    }

    public RowAnimator animatorFor(DirectItem item) {
        return this.animators.get(item.getThreadId());
    }
}
