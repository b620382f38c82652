/*
 * Posts the second comment composer's text from the keyboard. Only the done and send actions are
 * handled, and the post goes out only when the controller's submit check passes.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalnera.comments.controller.SimpleCommentComposerController;

// The keyboard's send or done key posts the second comment composer's text, when there is any.
public final class SimpleComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final SimpleCommentComposerController controller;

    public SimpleComposerEditorActionListener(SimpleCommentComposerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false, so the text view handles them the usual way.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        if (this.controller.updateSubmitState()) {
            SimpleCommentComposerController.postComment(this.controller);
        }
        // Returns true even when nothing was posted, so the action counts as handled and the
        // default done or send handling does not run.
        return true;
    }
}
