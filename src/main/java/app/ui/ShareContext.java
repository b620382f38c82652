/*
 * Keeps one ShareContext per UserSession, made on demand by getInstance. Each one holds the
 * session's direct threads in memory, keyed by thread-key string. Server threads arrive through
 * putThread and are merged with messages this device sent. Local sends, status changes and
 * failures go through addOrReplaceMessage, which posts a ThreadUpdatedEvent on the EventBus so
 * screens refresh. Every instance method is synchronized on the context, so callers from any
 * thread see one consistent map.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.pendingmedia.model.PendingRecipient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// The direct threads of one session as this device holds them: their messages, what is being sent and what failed.
public final class ShareContext {
    /**
     * The WeakHashMap drops a context once its session is no longer strongly reachable. The
     * context keeps only a WeakReference to its session, so the value does not keep its own key
     * alive.
     */
    private static final Map<UserSession, ShareContext> INSTANCES = new WeakHashMap<>();

    public final WeakReference<UserSession> session;
    /**
     * Insertion order is kept, so findByUserId and findByTarget return the earliest stored thread
     * that matches.
     */
    private final Map<String, ThreadObject> threads = new LinkedHashMap<>();
    /**
     * Set by requestRefresh. The last call wins: a later request overwrites the reason and the due
     * time.
     */
    public String refreshReason;
    public long refreshAtMillis;

    private ShareContext(UserSession session) {
        this.session = new WeakReference<>(session);
    }

    /**
     * Synchronized on the class, so two threads asking for the same session at once still share
     * one context.
     */
    public static synchronized ShareContext getInstance(UserSession session) {
        ShareContext context = INSTANCES.get(session);
        if (context == null) {
            context = new ShareContext(session);
            INSTANCES.put(session, context);
        }
        return context;
    }

    public static ShareContext create(UserSession session) {
        return getInstance(session);
    }

    // Asks for the inbox to be fetched again once the delay has passed; its unseen threads go to the session's inbox badges.
    public synchronized void requestRefresh(String reason, long delayMillis) {
        this.refreshReason = reason;
        // Wall-clock due time, for example now plus 5000 when delayMillis is 5000. The actual run
        // is scheduled separately by the Handler below.
        this.refreshAtMillis = System.currentTimeMillis() + delayMillis;
        // Runs on the main thread. Each call posts its own callback, so three quick calls lead to
        // three fetches.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The session may have been collected during the delay. In that case nothing is
                // fetched.
                final UserSession session = ShareContext.this.session.get();
                if (session == null) {
                    return;
                }
                InboxPresence inbox = new InboxPresence(session);
                inbox.lifecycleListeners.add(new LifecycleAwareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Badges are refreshed only after the fetch finishes, so the unseen count
                        // reflects the new inbox.
                        FacepileFactory.instance.notifyUnseenCount(session);
                    }
                });
                inbox.fetch(true);
            }
        }, delayMillis);
    }

    public synchronized DirectItem getThreadSummary(String threadId) {
        // Builds a key from the id alone and looks it up by that key's string.
        ThreadObject thread = findThread(new DirectThreadKey(threadId));
        return thread == null ? null : thread.summary;
    }

    public synchronized DirectThread getThread(DirectThreadKey key) {
        ThreadObject thread = findThread(key);
        // Returns null when the stored summary is only a DirectItem and not a full DirectThread.
        return thread != null && thread.summary instanceof DirectThread ? (DirectThread) thread.summary : null;
    }

    public synchronized ThreadObject findThread(DirectThreadKey key) {
        return key == null ? null : findThread(key.getKey());
    }

    public synchronized ThreadObject findThread(String key) {
        return this.threads.get(key);
    }

    // The one-to-one thread with this user, if there is one.
    public synchronized DirectItem findByUserId(String userId) {
        for (ThreadObject thread : this.threads.values()) {
            List users = thread.summary == null ? null : thread.summary.getUsers();
            // Matches only threads with exactly one listed user. Group threads that contain this
            // user are skipped.
            if (users != null && users.size() == 1 && userId.equals(((User) users.get(0)).getId())) {
                return thread.summary;
            }
        }
        return null;
    }

    // The thread whose members are exactly these recipients.
    public synchronized DirectItem findByTarget(Collection recipientIds) {
        // Compares as sets, so order and repeats do not matter. For example, recipients [b, a]
        // match a thread keyed with [a, b, a].
        HashSet wanted = new HashSet(recipientIds);
        for (ThreadObject thread : this.threads.values()) {
            if (thread.threadKey != null && thread.threadKey.recipientIds != null && new HashSet(thread.threadKey.recipientIds).equals(wanted)) {
                return thread.summary;
            }
        }
        return null;
    }

    // A new local thread for these recipients, held until the server gives it an id.
    public synchronized DirectItem createItem(String threadId, List<PendingRecipient> recipients) {
        List<String> recipientIds = new ArrayList<>();
        for (PendingRecipient recipient : recipients) {
            recipientIds.add(recipient.id);
        }
        // Reuse is tried only when no server id is given. With an id, a new thread is always built
        // and stored under that key.
        DirectItem existing = threadId == null ? findByTarget(recipientIds) : null;
        if (existing != null) {
            return existing;
        }
        DirectThread thread = new DirectThread();
        thread.threadId = threadId;
        thread.threadKey = new DirectThreadKey(threadId, recipientIds);
        for (PendingRecipient recipient : recipients) {
            // Titles join usernames in recipient order. For alice then bob, the title becomes
            // "alice, bob".
            thread.title = thread.title == null ? recipient.username : thread.title + ", " + recipient.username;
        }
        // threadFor registers the entry if it is missing. The new thread then becomes its summary,
        // replacing any earlier one.
        threadFor(thread.threadKey).summary = thread;
        return thread;
    }

    // A thread as the server sent it: its messages, then the ones this device sent that the server's list does not
    // hold yet.
    public synchronized ThreadObject putThread(DirectThread thread) {
        ThreadObject stored = threadFor(thread.threadKey);
        List<Object> local = new ArrayList<>();
        HashSet<String> known = new HashSet<>();
        // Client contexts the server already knows. Server messages without one never match a
        // local message.
        for (Object item : thread.messages) {
            if (((DirectMessage) item).clientContext != null) {
                known.add(((DirectMessage) item).clientContext);
            }
        }
        for (Object item : stored.getMessages()) {
            DirectMessage message = (DirectMessage) item;
            // Keeps only local messages the server list lacks. Local messages with no client
            // context are dropped here. For example, server [m1 ctx A] and stored [x ctx A, y ctx
            // B, z none] give [m1, y].
            if (message.clientContext != null && !known.contains(message.clientContext)) {
                local.add(message);
            }
        }
        stored.summary = thread;
        // Clearing happens after the local list was copied out; clearing first would lose the
        // unsent messages.
        stored.getMessages().clear();
        stored.getMessages().addAll(thread.messages);
        stored.getMessages().addAll(local);
        return stored;
    }

    // A message saved again replaces the one it was: a retried message keeps its place in the thread.
    public synchronized void saveMessage(DirectThreadKey key, DirectMessage message) {
        addOrReplaceMessage(key, message);
    }

    // Each change to a thread's messages is told to its screens.
    public synchronized void addOrReplaceMessage(DirectThreadKey key, DirectMessage message) {
        List<Object> messages = threadFor(key).getMessages();
        // A linear scan, so the cost grows with the thread's length. The first match found is
        // replaced in place, keeping its position.
        for (int i = 0; i < messages.size(); i++) {
            DirectMessage current = (DirectMessage) messages.get(i);
            if (sameMessage(current, message)) {
                messages.set(i, message);
                EventBus.instance.post(new ThreadUpdatedEvent(key));
                return;
            }
        }
        // With no match, the message goes to the end of the list. Screens are told in both
        // branches.
        messages.add(message);
        EventBus.instance.post(new ThreadUpdatedEvent(key));
    }

    // The message sent with this client context leaves the thread, and its screens are told.
    public synchronized void removeMessage(DirectThreadKey key, String clientContext) {
        ThreadObject thread = this.threads.get(key.getKey());
        // Needs a non-null key. An event is posted only when at least one message was actually
        // removed.
        if (thread != null && thread.getMessages().removeIf(item -> clientContext.equals(((DirectMessage) item).clientContext))) {
            EventBus.instance.post(new ThreadUpdatedEvent(key));
        }
    }

    public synchronized void updateMessage(DirectThreadKey key, String clientItemId, String threadId) {
        updateMessage(key.getKey(), clientItemId, threadId);
    }

    // The server's thread id reaches the message that was sent with this client id.
    public synchronized void updateMessage(String key, String clientItemId, String threadId) {
        ThreadObject thread = this.threads.get(key);
        if (thread == null) {
            return;
        }
        for (Object item : thread.getMessages()) {
            DirectMessage message = (DirectMessage) item;
            // Every message with this client id gets the thread id, not just the first one.
            if (clientItemId != null && clientItemId.equals(message.clientItemId)) {
                message.threadId = threadId;
            }
        }
    }

    public synchronized void updateStatus(DirectThreadKey key, DirectMessage message, MediaUploadStatus status) {
        // Mutates the caller's message object before storing it. A stored message that is this
        // same instance changes at once.
        message.uploadStatus = status;
        addOrReplaceMessage(key, message);
    }

    public synchronized void markFailed(DirectThreadKey key, DirectMessage message, SendFailure failure) {
        // As with status, the error is set on the passed message, and the store then replaces the
        // match by client id or id.
        message.sendError = failure;
        addOrReplaceMessage(key, message);
    }

    // The time of the thread's newest message, or null when it has none.
    public synchronized Long getLastTimestamp(DirectThreadKey key) {
        // Returns null for a null key, an unknown thread or an empty thread.
        ThreadObject thread = key == null ? null : this.threads.get(key.getKey());
        Long last = null;
        if (thread != null) {
            for (Object item : thread.getMessages()) {
                // The largest value wins regardless of list order. For example, 300, 900, 500
                // gives 900.
                long timestamp = ((DirectMessage) item).timestampMicros;
                if (last == null || timestamp > last) {
                    last = timestamp;
                }
            }
        }
        return last;
    }

    /**
     * Creates and registers an empty entry when the key is new. So putThread, createItem and
     * addOrReplaceMessage can make threads that did not exist.
     */
    private ThreadObject threadFor(DirectThreadKey key) {
        ThreadObject thread = this.threads.get(key.getKey());
        if (thread == null) {
            thread = new ThreadObject();
            thread.threadKey = key;
            this.threads.put(key.getKey(), thread);
        }
        return thread;
    }

    private static boolean sameMessage(DirectMessage a, DirectMessage b) {
        // Client ids are checked first, then server ids. Two messages with neither id set never
        // count as the same, so both are kept.
        if (a.clientItemId != null && a.clientItemId.equals(b.clientItemId)) {
            return true;
        }
        return a.id != null && a.id.equals(b.id);
    }
}
