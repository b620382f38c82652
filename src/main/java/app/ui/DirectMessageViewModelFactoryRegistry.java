package app.ui;

/** The label of each kind of direct message, as the visual reply screen names what it answers. */
public final class DirectMessageViewModelFactoryRegistry {
    public static final DirectMessageViewModelFactoryRegistry INSTANCE = new DirectMessageViewModelFactoryRegistry();

    /** Names one kind of message. */
    public static final class Factory {
        private final String label;

        Factory(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }

    public Factory getFactory(MessageType type) {
        return new Factory(type == null ? "unknown" : type.name().toLowerCase(java.util.Locale.US));
    }
}
