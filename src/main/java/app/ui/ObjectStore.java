package app.ui;

// The objects kept for one session, by class: a view on the session's own services.
public final class ObjectStore {
    private final UserSession session;

    private ObjectStore(UserSession session) {
        this.session = session;
    }

    public static ObjectStore of(UserSession session) {
        return new ObjectStore(session);
    }

    public Object get(Class cls) {
        return this.session.get(cls);
    }

    @SuppressWarnings("unchecked")
    public void put(Class cls, Object value) {
        this.session.put(cls, value);
    }
}
