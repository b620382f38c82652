/*
 * Moves work onto the main thread. Each direct event received becomes message 0, while messages 1
 * and 2 turn registration with the event dispatcher on or off. Resuming also reloads once, because
 * no events were heard while unregistered. Message 0 reloads only while active is true, and
 * nothing here sets that flag.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the inbox list's reloads from the direct events, in place of one listener per event: message 1
 * resumes it, 2 pauses it, 0 reloads while active.
 */
public final class InboxRefreshHandler implements EventListener {
    public final UserSession session;
    public final InboxRefreshCallback callback;
    public ThreadCategory category;
    public boolean active;
    /**
     * Bound to the main looper, so onThreadsChanged runs on the main thread whatever thread
     * delivers the event.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                register(true);
                InboxRefreshHandler.this.callback.onThreadsChanged();
            } else if (message.what == 2) {
                register(false);
            } else if (InboxRefreshHandler.this.active) {
                InboxRefreshHandler.this.callback.onThreadsChanged();
            }
        }
    };

    public InboxRefreshHandler(UserSession session, InboxRefreshCallback callback, ThreadCategory category) {
        this.session = session;
        this.callback = callback;
        this.category = category;
    }

    /**
     * One array serves both registering and unregistering, so the same five event types are always
     * added and removed together.
     */
    private void register(boolean on) {
        Class<?>[] events = {DirectSendEvent.class, ThreadStateEvent.class, ThreadReadEvent.class, ThreadDeleteEvent.class, ThreadListRefreshEvent.class};
        for (Class<?> event : events) {
            if (on) {
                EventDispatcher.INSTANCE.register(event, this);
            } else {
                EventDispatcher.INSTANCE.unregister(event, this);
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        // Events arriving before the main thread runs each queue their own reload message.
        this.handler.obtainMessage(0).sendToTarget();
    }
}
