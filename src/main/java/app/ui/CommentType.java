package app.ui;

// The kinds of entry in a live video's comment list.
public enum CommentType {
    Normal,
    SingleUserJoined,
    MultipleUsersJoined,
    SendJoinRequest,
    SentJoinRequest,
    ViewJoinRequest
}
