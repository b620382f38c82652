package app.ui;

import java.util.Locale;

/** Kinds of direct message content, with the key the server names them by. */
public enum DirectMessageType {
    EXPIRING_MEDIA,
    HASHTAG,
    LIVE_VIEWER_INVITE,
    MEDIA_SHARE,
    STORY_SHARE;

    public String getKey() {
        return name().toLowerCase(Locale.US);
    }

    public static DirectMessageType fromString(String key) {
        for (DirectMessageType type : values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }
}
