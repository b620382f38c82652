package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Queue of pending direct actions of a session. */
public class DirectActionQueue {
    public UserSession session;
    public final Map<String, DirectAction> waiting = new LinkedHashMap<>();
    public final Map<String, DirectAction> sending = new LinkedHashMap<>();
    public final Map<String, DirectAction> retrying = new LinkedHashMap<>();
    public final Map<String, DirectAction> failed = new LinkedHashMap<>();
    // The queue's background job, its jobs and the sinks of its events (MutationManagerStopTask stops them).
    public final DirectMutationState mutationState = new DirectMutationState();
    public final List<MutationJob> jobs = new ArrayList<>();
    public final List<DirectEventSink> eventSinks = new ArrayList<>();

    public static synchronized DirectActionQueue getInstance(UserSession session) {
        DirectActionQueue queue = session.getService(DirectActionQueue.class);
        if (queue == null) {
            queue = new DirectActionQueue();
            queue.session = session;
            session.putService(DirectActionQueue.class, queue);
        }
        return queue;
    }

    // The action waits until the one before it has gone, then its request is sent. A message it sends shows in its
    // thread at once, as sending.
    public synchronized void enqueue(DirectAction action) {
        this.waiting.put(action.id, action);
        DirectMessage message = action.createMessage(this.session);
        if (message != null) {
            ShareContext.getInstance(this.session).addOrReplaceMessage(action.threadKey, message);
        }
        if (this.sending.isEmpty()) {
            sendNext();
        }
    }

    // Not in flight: waiting its turn, waiting to be tried again after a failure, or failed after its last try.
    public synchronized boolean isPending(String clientContext) {
        return this.waiting.containsKey(clientContext) || this.retrying.containsKey(clientContext) || this.failed.containsKey(clientContext);
    }

    // An action not yet in flight is dropped, and the message it showed leaves its thread.
    public synchronized void cancel(String clientContext) {
        DirectAction action = this.waiting.remove(clientContext);
        action = action != null ? action : this.retrying.remove(clientContext);
        action = action != null ? action : this.failed.remove(clientContext);
        if (action != null) {
            ShareContext.getInstance(this.session).removeMessage(action.threadKey, clientContext);
        }
    }

    public synchronized boolean isQueued(String clientContext) {
        return this.waiting.containsKey(clientContext) || this.sending.containsKey(clientContext) || this.retrying.containsKey(clientContext);
    }

    synchronized void sendNext() {
        if (this.waiting.isEmpty() || !this.sending.isEmpty()) {
            return;
        }
        final DirectAction action = this.waiting.values().iterator().next();
        this.waiting.remove(action.id);
        this.sending.put(action.id, action);
        ApiRequest request = action.buildRequest(this.session);
        request.listener = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                updateMessage(action, MediaUploadStatus.UPLOADED);
                notifySent(action);
            }

            @Override
            public void onFail(ApiError error) {
                updateMessage(action, MediaUploadStatus.UPLOAD_FAILED);
            }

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

    // A failed send stays in the queue, to be sent again after a pause that grows with each try, up to MAX_ATTEMPTS,
    // after which it is kept only so that it can be unsent; its message shows as failed meanwhile.
    synchronized void updateMessage(final DirectAction action, MediaUploadStatus status) {
        ShareContext shareContext = ShareContext.getInstance(this.session);
        ThreadObject thread = shareContext.findThread(action.threadKey);
        DirectMessage message = thread == null ? null : findMessage(thread, action.id);
        if (status == MediaUploadStatus.UPLOAD_FAILED && ++action.attempts < MAX_ATTEMPTS) {
            this.retrying.put(action.id, action);
            RETRY_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (DirectActionQueue.this) {
                        if (DirectActionQueue.this.retrying.remove(action.id) != null) {
                            DirectActionQueue.this.waiting.put(action.id, action);
                            sendNext();
                        }
                    }
                }
            }, RETRY_DELAY_MILLIS * action.attempts);
        } else if (status == MediaUploadStatus.UPLOAD_FAILED) {
            this.failed.put(action.id, action);
        }
        if (message != null) {
            if (status == MediaUploadStatus.UPLOAD_FAILED) {
                shareContext.markFailed(action.threadKey, message, SendFailure.NO_CONNECTION);
            } else {
                message.sendError = null;
            }
            shareContext.updateStatus(action.threadKey, message, status);
        }
    }

    public final java.util.List<DirectShareListener> shareListeners = new java.util.ArrayList<>();

    public synchronized void addShareListener(DirectShareListener listener) {
        if (!this.shareListeners.contains(listener)) {
            this.shareListeners.add(listener);
        }
    }

    public synchronized void removeShareListener(DirectShareListener listener) {
        this.shareListeners.remove(listener);
    }

    // A share sent to a target is told to each listener that confirms such shares.
    synchronized void notifySent(DirectAction action) {
        if (action.shareTarget == null) {
            return;
        }
        DirectShareContext context = new DirectShareContext();
        context.recipients = java.util.Collections.singletonList(action.shareTarget);
        context.type = action.shareType;
        context.isReaction = action.isReaction;
        context.threadKey = action.threadKey;
        context.clientContext = action.id;
        context.messageType = action.getType();
        boolean confirmed = false;
        for (DirectShareListener listener : new java.util.ArrayList<>(this.shareListeners)) {
            if (listener.isReelThread(context)) {
                listener.onMessageSent(this.session, context.recipients, context);
                confirmed = true;
            }
        }
        // A share that no story screen confirms gets the general "sent" banner.
        if (!confirmed) {
            new DirectShareSentNotifier(AppContext.get()).onMessageSent(this.session, context.recipients, context);
        }
    }

    private static DirectMessage findMessage(ThreadObject thread, String clientContext) {
        for (Object item : thread.getMessages()) {
            if (clientContext.equals(((DirectMessage) item).clientContext)) {
                return (DirectMessage) item;
            }
        }
        return null;
    }

    public static final int MAX_ATTEMPTS = 3;
    public static final long RETRY_DELAY_MILLIS = 5000;
    private static final android.os.Handler RETRY_HANDLER = new android.os.Handler(android.os.Looper.getMainLooper());

    public static Object getInstance(Object p0) {
        return null;
    }

    public static DirectActionQueue of(UserSession session) {
        return getInstance(session);
    }
}
