package app.ui;

import android.widget.TextView;

// The linked network's story row: its one-tap send asks first (showShareDialog), its undo unlinks the share.
public interface FacebookStoryRowListener extends OneTapButtonListener {
    void showShareDialog();

    void onFacebookUnlinked();

    int getLabelWidth(TextView label);

    @Override
    default void onSend() {
        showShareDialog();
    }

    @Override
    default void onUndo() {
        onFacebookUnlinked();
    }
}
