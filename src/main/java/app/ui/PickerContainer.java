package app.ui;

// The story sticker tray as the editor's state machine sees it: told of each move with the state left, the state entered and the event.
public interface PickerContainer extends KeyboardHeightListener {
    void onPickerTransition(Object from, Object to, Object event);

    @Override
    default void onEditorStateChanged(Object from, Object to, Object event) {
        onPickerTransition(from, to, event);
    }
}
