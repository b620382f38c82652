package app.ui;

// A comment in a live video's list that asks to join the live.
public class JoinRequestComment extends LiveCommentEvent {
}
