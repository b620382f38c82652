package app.ui;

import java.util.EnumMap;
import java.util.Map;

/** The rule each kind of direct message follows (what the app allows and shows for it); a kind with none of its own follows the default rule. */
public final class DirectMessageTypeRegistry {
    public static final DirectMessageTypeRegistry sInstance = new DirectMessageTypeRegistry();

    private final Map<MessageType, DirectRule> rules = new EnumMap<>(MessageType.class);
    private final DirectRule defaultRule = new DefaultDirectRule();

    private DirectMessageTypeRegistry() {
        this.rules.put(MessageType.EXPIRING_MEDIA, new ExpiringMediaDirectRule());
    }

    public DirectRule get(MessageType type) {
        DirectRule rule = type == null ? null : this.rules.get(type);
        return rule != null ? rule : this.defaultRule;
    }
}
