package app.ui;

import java.util.ArrayList;
import java.util.List;

// The host's system comment that viewers ask to join the live: who they are, and its text.
public final class JoinRequestItem extends CommentModel {
    public final List<User> requesters = new ArrayList<>();

    public JoinRequestItem(List<User> requesters, String text) {
        this.requesters.addAll(requesters);
        this.text = text;
        this.type = CommentType.ViewJoinRequest;
    }
}
