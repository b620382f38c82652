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
        // The rules that read a shared item's own content, each for the kind that holds it.
        this.rules.put(MessageType.REEL_SHARE, new ReplyDirectRule());
        this.rules.put(MessageType.STORY_SHARE, new LinkDirectRule());
        this.rules.put(MessageType.FELIX_SHARE, new ProductDirectRule());
        this.rules.put(MessageType.SHOPPING_PRODUCT, new ProductReshareDirectRule());
        this.rules.put(MessageType.LIVE_VIDEO_SHARE, new ProfileDirectRule());
        this.rules.put(MessageType.LIVE_VIEWER_INVITE, new TextDirectRule());
    }

    public DirectRule get(MessageType type) {
        DirectRule rule = type == null ? null : this.rules.get(type);
        return rule != null ? rule : this.defaultRule;
    }
}
