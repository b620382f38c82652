package app.ui;

// A business conversion unit's first position, the viewer's id and what the viewer chose in its menu.
public final class BusinessNetegoContext {
    public final int position;
    public final String userId;
    public HashtagMenuAction state;
    // The unit's session, which its menu's events are logged under.
    public final String sessionId = java.util.UUID.randomUUID().toString();

    public BusinessNetegoContext(int position, String userId) {
        this.position = position;
        this.userId = userId;
    }
}
