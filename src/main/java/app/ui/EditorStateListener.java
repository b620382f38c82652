package app.ui;

public interface EditorStateListener {
}
