/*
 * Turns the back key on the story reply field into closing the fragment's composer keyboard.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's reply field: the back key closes its keyboard.
public final class ReplyComposerKeyListener implements View.OnKeyListener {
    public final ReelViewerFragment fragment;

    public ReplyComposerKeyListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the back key's up event is taken; its down event and every other key return false,
        // so normal key handling goes on.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        ViewUtils.hideKeyboard(this.fragment.mMessageComposerText);
        return true;
    }
}
