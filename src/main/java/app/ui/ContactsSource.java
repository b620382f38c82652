/*
 * Provides one instance per session, plus a shared instance with a null session. Its checks ask
 * AccountHelper about the session's link, pending update and linked page. update, requestLogin and
 * handleResult return without doing anything.
 */
package app.ui;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

// Stand-in for the linked social account service: a session's link and page, read through AccountHelper; it signs no one in.
public class ContactsSource {
    /**
     * Has a null session, so its needsUpdate asks AccountHelper about null.
     */
    private static final ContactsSource SHARED = new ContactsSource(null);
    private static final Map<Object, WeakReference<ContactsSource>> SESSIONS = new WeakHashMap<>();

    private final Object session;

    private ContactsSource(Object session) {
        this.session = session;
    }

    public static ContactsSource get() {
        return SHARED;
    }

    /**
     * Synchronized so that concurrent callers for one session get the same instance. Keys are held
     * weakly by the WeakHashMap and values by WeakReference, so a source nobody holds may be
     * collected and is then rebuilt on the next call.
     */
    public static synchronized ContactsSource forSession(Object session) {
        WeakReference<ContactsSource> ref = SESSIONS.get(session);
        ContactsSource source = ref == null ? null : ref.get();
        if (source == null) {
            source = new ContactsSource(session);
            SESSIONS.put(session, new WeakReference<>(source));
        }
        return source;
    }

    public boolean needsUpdate() {
        return AccountHelper.hasUpdateAvailable(this.session);
    }

    public void update(Object callback) {
    }

    public static boolean isAvailable(Object session) {
        return AccountHelper.isFacebookLinked(session);
    }

    public static boolean hasLinkedPage(Object session) {
        // Short-circuits: the linked page is looked up only when the account is linked.
        return isAvailable(session) && AccountHelper.getLinkedPage(session) != null;
    }

    public static void requestLogin(Object session, Object fragment, Object publishTarget) {
    }

    public static void handleResult(Object requestCode, Object resultCode, Object data, Object handler) {
    }
}
