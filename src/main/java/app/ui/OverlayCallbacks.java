package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The camera overlay's hub: which overlay is showing, and the controllers that follow it. */
public class OverlayCallbacks {
    public Object currentState = CameraEvent.CAPTURE;
    // The state that the open sticker editor returns to when it closes.
    public Object baseState = CameraEvent.CAPTURE;
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    public void addListener(Object listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    // An event moves the hub: a sticker editor's opening event into its compose state, a close (or the mention's user picked) back to the
    // state the editor was opened from, a camera state into that state; any other event leaves the state as it is. Each listener
    // is told the state left, the state entered and the event.
    public void post(Object event) {
        handleEvent(event);
    }

    public void handleEvent(Object event) {
        Object previous = this.currentState;
        Object next = nextState(previous, event);
        if (!isEditing(previous)) {
            this.baseState = previous;
        }
        enter(next);
        if (next == previous && OverlayCallbacks.isEditing(next)) {
            // An event that leaves an open sticker editor where it is (one posted as the editor opens) is no transition.
            return;
        }
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof KeyboardHeightListener) {
                ((KeyboardHeightListener) listener).onStateChanged(previous, next, event);
            }
        }
    }

    protected Object nextState(Object previous, Object event) {
        if (event instanceof QuestionEditEvent) {
            return CameraEvent.QUESTION_STICKER_COMPOSE;
        } else if (event instanceof OverlayEventPayload) {
            return CameraEvent.POLLING_STICKER_COMPOSE;
        } else if (event instanceof HashtagComposeRequest) {
            return CameraEvent.HASHTAG_STICKER_COMPOSE;
        } else if (event instanceof StickerStateEvent) {
            return CameraEvent.PRODUCT_STICKER_COMPOSE;
        } else if (event instanceof MusicStickerSelected) {
            return CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE;
        } else if (event instanceof CloseEditorEvent || event instanceof UserSelectedEvent || event instanceof BackPressedEvent) {
            return this.baseState;
        } else if (event instanceof CameraEvent) {
            return event;
        }
        return previous;
    }

    protected void enter(Object next) {
        this.currentState = next;
    }

    public static boolean isEditing(Object state) {
        return state == CameraEvent.QUESTION_STICKER_COMPOSE || state == CameraEvent.POLLING_STICKER_COMPOSE
                || state == CameraEvent.PRODUCT_STICKER_COMPOSE || state == CameraEvent.MENTION_STICKER_COMPOSE
                || state == CameraEvent.HASHTAG_STICKER_COMPOSE || state == CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE;
    }
}
