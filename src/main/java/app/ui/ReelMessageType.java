package app.ui;

import java.util.Locale;

/** What a story shared in a message is to its recipient: a reply to it, a mention of them in it, or an emoji reaction. */
public enum ReelMessageType {
    REPLY,
    MENTION,
    REACTION;

    // The server's name for the kind ("reply", "mention", "reaction"); an unknown one is a reply.
    public static ReelMessageType fromServerValue(String value) {
        for (ReelMessageType type : values()) {
            if (type.name().toLowerCase(Locale.US).equals(value)) {
                return type;
            }
        }
        return REPLY;
    }
}
