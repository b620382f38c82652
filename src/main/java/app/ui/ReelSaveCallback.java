package app.ui;

// What the story viewer hands the share and save dialogs to hear back from them.
public interface ReelSaveCallback extends FacebookShareCallback {
}
