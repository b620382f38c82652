package app.ui;

/** The reactions bar's actions of each kind of message: shared posts and products are forwarded, photos and videos get a reply. */
public final class MessageTypeRegistry {
    public static final MessageTypeRegistry INSTANCE = new MessageTypeRegistry();

    private MessageTypeRegistry() {
    }

    public MessageActions get(Object type) {
        final boolean forward = type == MessageType.MEDIA_SHARE || type == MessageType.SHOPPING_PRODUCT;
        final boolean reply = type == MessageType.MEDIA;
        return new MessageActions() {
            @Override
            public boolean canForward() {
                return forward;
            }

            @Override
            public boolean canReply() {
                return reply;
            }
        };
    }
}
