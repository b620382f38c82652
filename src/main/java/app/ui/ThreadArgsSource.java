package app.ui;

import android.os.Bundle;

import java.util.UUID;

// A comment thread's analytics session, taken from the arguments it was opened with or made when they carry none.
public final class ThreadArgsSource implements SessionSource {
    private final CommentThreadFragment fragment;
    private final String sessionKey;

    public ThreadArgsSource(CommentThreadFragment fragment, Bundle arguments) {
        this.fragment = fragment;
        String key = arguments != null ? arguments.getString("CommentThreadFragment.ANALYTICS_SESSION_ID") : null;
        this.sessionKey = key != null ? key : UUID.randomUUID().toString();
    }

    @Override
    public final String getSessionKey() {
        return this.sessionKey;
    }
}
