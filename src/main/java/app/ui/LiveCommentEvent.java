package app.ui;

// A comment-list entry handed to the live screen as an event, such as a join request.
public class LiveCommentEvent extends LiveCommentItem {
}
