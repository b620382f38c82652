package app.ui;

public interface ComposerListener {

    boolean isPendingThread();

    boolean onSendText(String p0);

    void setEmojiBarVisible(boolean p0);

    void onGalleryOpened();
}
