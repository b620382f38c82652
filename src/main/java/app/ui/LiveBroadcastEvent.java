/*
 * Each constant carries the event name that is sent to analytics. LiveBroadcastLogger.newEvent
 * reads eventName, not name(), so renaming a constant does not change what is logged.
 */
package app.ui;

// Events a live broadcast logs.
public enum LiveBroadcastEvent {
    BROADCAST_USER_JOINED_COMMENT_TAP("ig_broadcast_user_joined_comment_tap"),
    FACE_EFFECT_BUTTON_IMPRESSION("ig_broadcast_face_effect_button_impression"),
    BROADCAST_SAVE_ATTEMPT("ig_broadcast_save_attempt"),
    BROADCAST_END("ig_broadcast_end");

    public final String eventName;

    LiveBroadcastEvent(String eventName) {
        this.eventName = eventName;
    }
}
