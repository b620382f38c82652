package app.ui;

// What can be done to a thread (a pending message request, or an inbox row's menu), with the path segment the backend names it by.
public enum ThreadAction {
    APPROVE("approve"),
    DECLINE("decline"),
    HIDE("hide"),
    MARK_UNREAD("mark_unread"),
    LABEL("label"),
    UNLABEL("unlabel"),
    MUTE("mute"),
    UNMUTE("unmute"),
    MUTE_VIDEO_CALL("mute_video_call"),
    UNMUTE_VIDEO_CALL("unmute_video_call"),
    MOVE("move");

    public final String path;

    ThreadAction(String path) {
        this.path = path;
    }
}
