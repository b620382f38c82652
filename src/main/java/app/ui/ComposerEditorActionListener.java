/*
 * One listener serves either an inline composer on a feed post or a reply composer, depending on
 * which constructor ran, and the other reference stays null.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// The keyboard's send or done key presses the composer's post or send button, when it is enabled.
public final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    private final InlineComposerHolder holder;
    private final ReplyComposer composer;

    public ComposerEditorActionListener(InlineComposerHolder holder) {
        this.holder = holder;
        this.composer = null;
    }

    public ComposerEditorActionListener(ReplyComposer composer) {
        this.holder = null;
        this.composer = composer;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the text view does its default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        View button = this.holder != null ? this.holder.postButton : this.composer.sendButton;
        if (button != null && button.isEnabled()) {
            button.performClick();
        }
        // Done, send and go are reported as handled even when the button is missing or disabled,
        // so the key has no other effect.
        return true;
    }
}
