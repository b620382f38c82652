package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** Queue of pending direct actions of a session. */
public class DirectActionQueue {
    public UserSession session;
    public final Map<String, DirectAction> waiting = new LinkedHashMap<>();
    public final Map<String, DirectAction> sending = new LinkedHashMap<>();

    public static synchronized DirectActionQueue getInstance(UserSession session) {
        DirectActionQueue queue = session.getService(DirectActionQueue.class);
        if (queue == null) {
            queue = new DirectActionQueue();
            queue.session = session;
            session.putService(DirectActionQueue.class, queue);
        }
        return queue;
    }

    // The action waits until the one before it has gone, then its request is sent.
    public synchronized void enqueue(DirectAction action) {
        this.waiting.put(action.id, action);
        if (this.sending.isEmpty()) {
            sendNext();
        }
    }

    public synchronized boolean isPending(String clientContext) {
        return this.waiting.containsKey(clientContext);
    }

    public synchronized boolean isQueued(String clientContext) {
        return this.waiting.containsKey(clientContext) || this.sending.containsKey(clientContext);
    }

    synchronized void sendNext() {
        if (this.waiting.isEmpty()) {
            return;
        }
        final DirectAction action = this.waiting.values().iterator().next();
        this.waiting.remove(action.id);
        this.sending.put(action.id, action);
        ApiRequest request = action.buildRequest(this.session);
        request.listener = new RequestCallback<Object>() {
            @Override
            public void onFinish() {
                synchronized (DirectActionQueue.this) {
                    DirectActionQueue.this.sending.remove(action.id);
                    sendNext();
                }
            }
        };
        request.execute();
    }

    public Object mutationState;
    public Object jobs;
    public Object eventSinks;

    public static Object getInstance(Object p0) {
        return null;
    }

    public static Object of(Object p0) {
        return null;
    }
}
