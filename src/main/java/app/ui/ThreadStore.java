package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Per account: the direct threads the inbox has loaded, the paging cursor, and the inbox's megaphone. */
public final class ThreadStore {
    public final TreeSet<DirectThreadKey> threadKeys = new TreeSet<>();
    private final Map<DirectThreadKey, ThreadObject> threads = new HashMap<>();
    public int pendingCount;
    public FeedItem megaphone;
    public ThreadFilterController filterController;
    public String oldestCursor;
    public boolean hasOlder;

    public static synchronized ThreadStore getInstance(UserSession session) {
        ThreadStore store = session.getService(ThreadStore.class);
        if (store == null) {
            store = new ThreadStore();
            session.putService(ThreadStore.class, store);
        }
        return store;
    }

    /** Keeps a page of threads; a first page replaces what was kept. */
    public synchronized void putThreads(List<DirectItem> page, boolean firstPage, boolean hasOlder, String oldestCursor) {
        putThreads(page, firstPage, hasOlder, oldestCursor, this.megaphone);
    }

    /** A first page also brings the inbox's prompt (or its absence). */
    public synchronized void putThreads(List<DirectItem> page, boolean firstPage, boolean hasOlder, String oldestCursor, FeedItem megaphone) {
        if (firstPage) {
            this.megaphone = megaphone;
            this.threadKeys.clear();
            this.threads.clear();
        }
        for (DirectItem item : page) {
            ThreadObject object = new ThreadObject();
            object.threadKey = item.getThreadKey();
            object.summary = item;
            this.threadKeys.add(object.threadKey);
            this.threads.put(object.threadKey, object);
        }
        this.hasOlder = hasOlder;
        this.oldestCursor = oldestCursor;
        this.pendingCount = getThreads(true, ThreadCategory.ALL).size();
    }

    /** A thread the viewer deleted leaves the inbox. */
    public synchronized void removeThread(DirectThreadKey key) {
        this.threadKeys.remove(key);
        this.threads.remove(key);
    }

    /** The thread's disappearing media that was seen and may be shown again. */
    public synchronized List<DirectMessage> getReplays(DirectItem thread, String replaySessionId) {
        List<DirectMessage> replays = new ArrayList<>();
        DirectMessage latest = thread.getLatestVisualMessage();
        if (latest != null && latest.seen) {
            replays.add(latest);
        }
        return replays;
    }

    /** A reply to the thread's disappearing media, sent from its viewer's session: the media counts as seen. */
    public synchronized void markReplied(DirectThreadKey key, String text, String replaySessionId, boolean like) {
        ThreadObject object = this.threads.get(key);
        if (object != null && object.summary.getLatestVisualMessage() != null) {
            object.summary.getLatestVisualMessage().seen = true;
            object.summary.latestUnseenVisualMessage = null;
        }
    }

    public synchronized boolean hasMoreThreads() {
        return this.hasOlder;
    }

    public synchronized ThreadObject getThreadObject(DirectThreadKey key) {
        return this.threads.get(key);
    }

    /** An accepted message request: its thread is an inbox thread from now on. */
    public synchronized void approve(DirectThreadKey key) {
        ThreadObject object = this.threads.get(key);
        if (object != null) {
            object.summary.pending = false;
        }
    }

    /** A declined message request: its thread goes. */
    public synchronized void decline(DirectThreadKey key) {
        removeThread(key);
    }

    /** Requests handled: the number still pending, which the inbox's requests header shows, drops by that many. */
    public synchronized void updatePendingCount(int handled) {
        this.pendingCount = Math.max(0, this.pendingCount - handled);
    }

    public synchronized DirectThread getThread(String threadId) {
        for (ThreadObject object : this.threads.values()) {
            if (threadId.equals(object.summary.getThreadId())) {
                return (DirectThread) object.summary;
            }
        }
        return null;
    }

    public synchronized int getUnseenCount() {
        int count = 0;
        for (ThreadObject object : this.threads.values()) {
            if (object.summary.hasUnseenMessages()) {
                count++;
            }
        }
        return count;
    }

    /** The threads of a category, newest activity first; pending (request) threads only when asked for. */
    public synchronized List<DirectItem> getThreads(boolean pending, ThreadCategory category) {
        List<DirectItem> list = new ArrayList<>();
        for (ThreadObject object : this.threads.values()) {
            DirectItem item = object.summary;
            if (item.isPending() == pending && category.matches(item)) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<DirectItem>() {
            @Override
            public int compare(DirectItem a, DirectItem b) {
                return Long.compare(b.getLastActivityTimestamp(), a.getLastActivityTimestamp());
            }
        });
        return list;
    }

    /** The thread's visual messages, oldest first. */
    public synchronized List getVisualMessages(DirectThreadKey key, String replaySessionId) {
        ThreadObject object = this.threads.get(key);
        if (object == null) {
            return null;
        }
        List<DirectMessage> visual = new ArrayList<>();
        for (Object message : object.summary.getMessages()) {
            if (message instanceof DirectMessage && ((DirectMessage) message).media != null) {
                visual.add((DirectMessage) message);
            }
        }
        return visual;
    }
}
