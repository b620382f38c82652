package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// A direct thread as the inbox store holds it: its key, its summary item and its loaded messages.
public final class ThreadObject {
    public DirectThreadKey threadKey;
    public DirectItem summary;
    private final List<Object> messages = new ArrayList<>();

    public List<Object> getMessages() {
        return this.messages;
    }

    public DirectMessage createMessage(MessageType type, MediaItem media) {
        DirectMessage message = new DirectMessage();
        message.clientItemId = UUID.randomUUID().toString();
        message.threadId = this.threadKey != null ? this.threadKey.threadId : null;
        message.type = type;
        message.media = media;
        this.messages.add(message);
        return message;
    }
}
