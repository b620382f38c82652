/*
 * Handles the keyboard's send action for the composer. Other actions return false so that default
 * handling continues, and a send on blank text is consumed without sending.
 */
package app.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// The keyboard's send key in a direct thread's composer sends the typed text.
public final class ThreadComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final ThreadComposer composer;

    public ThreadComposerEditorActionListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        // Trimming means text made only of spaces or newlines is not sent.
        if (!TextUtils.isEmpty(view.getText().toString().trim())) {
            ThreadComposer.sendText(this.composer);
        }
        // True is returned even when nothing was sent, so the send key never falls through to
        // default handling.
        return true;
    }
}
