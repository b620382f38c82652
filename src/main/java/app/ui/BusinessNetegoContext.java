package app.ui;

// A business conversion unit's first position, the viewer's id and what the viewer chose in its menu.
public final class BusinessNetegoContext {
    public final int position;
    public final String userId;
    public HashtagMenuAction state;

    public BusinessNetegoContext(int position, String userId) {
        this.position = position;
        this.userId = userId;
    }
}
