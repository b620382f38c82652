package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/** Per account: hands the inbox's latest thread list to a listener (the share sheet), on the main thread. */
public final class ThreadListCache {
    /** Told the inbox's threads. */
    public interface Listener {
        void onThreadsChanged(List threads);
    }

    public Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (ThreadListCache.this.listener != null) {
                ThreadListCache.this.listener.onThreadsChanged((List) message.obj);
            }
        }
    };

    public static synchronized ThreadListCache getInstance(UserSession session) {
        ThreadListCache cache = session.getService(ThreadListCache.class);
        if (cache == null) {
            cache = new ThreadListCache();
            session.putService(ThreadListCache.class, cache);
        }
        return cache;
    }
}
