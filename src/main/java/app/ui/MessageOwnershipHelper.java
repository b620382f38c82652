package app.ui;

// Whether visual messages show whose they are by their mask and overlay alone (the same borderless mask on both sides).
public final class MessageOwnershipHelper {
    public static final ExperimentValue<Boolean> ENABLED = new ExperimentValue<>("direct_visual_message_ownership", false);

    private MessageOwnershipHelper() {
    }

    public static boolean isEnabled(UserSession session) {
        return ENABLED.get(session);
    }
}
