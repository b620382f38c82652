/*
 * A tap moves focus into the holder's text field and then asks the system input method service to
 * show the keyboard for that field.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Tapping a feed post's inline comment composer focuses its field and brings up the keyboard.
public final class ComposerClickListener implements View.OnClickListener {
    public final InlineComposerHolder holder;
    public final ComposerConfig config;

    public ComposerClickListener(InlineComposerHolder holder, ComposerConfig config) {
        this.holder = holder;
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        // Focus comes first because the keyboard request names this field, and the input method
        // acts on the focused view.
        this.holder.composerEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, and then only the focus moves.
        if (imm != null) {
            imm.showSoftInput(this.holder.composerEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
