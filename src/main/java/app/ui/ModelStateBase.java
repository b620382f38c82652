package app.ui;

// The state a row keeps for its model: who owns it, its action id and key, and the last event bound to it.
public abstract class ModelStateBase {
    public final Object lock;
    public final Object sender;
    public final String uniqueActionId;
    public final ModelKey key;
    public final boolean profilePicPrefetchEnabled;
    public ModelStateEvent lastEvent;

    public ModelStateBase(Object lock, Object sender, String uniqueActionId, ModelKey key, boolean profilePicPrefetchEnabled) {
        this.lock = lock;
        this.sender = sender;
        this.uniqueActionId = uniqueActionId;
        this.key = key;
        this.profilePicPrefetchEnabled = profilePicPrefetchEnabled;
    }

    public abstract int getIndex();

    public void bind(ModelStateEvent event) {
        this.lastEvent = event;
    }
}
