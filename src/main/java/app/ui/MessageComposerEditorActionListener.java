/*
 * Reacts to a single editor action of the reply field and leaves every other action to the field's
 * default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The keyboard's send key in the story viewer's reply composer sends the reply as the send button does.
public final class MessageComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final ReelViewerFragment fragment;
    public final ReelItem item;
    public final ReelGroup reelItemModel;

    public MessageComposerEditorActionListener(ReelViewerFragment fragment, ReelItem item, ReelGroup reelItemModel) {
        this.fragment = fragment;
        this.item = item;
        this.reelItemModel = reelItemModel;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions lets the text view handle them itself.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        // performClick runs the button's own listener, so the key and the button share one send
        // path; returning true marks the action consumed.
        this.fragment.mMessageComposerSendBtn.performClick();
        return true;
    }
}
