/*
 * When the field gains focus, it becomes focusable in touch mode, the post's item state is
 * flagged, and the input method service is asked to show the keyboard. When the field loses focus,
 * it stops being focusable in touch mode and the keyboard is hidden.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Keeps a feed post's inline composer shown while its field has focus, and brings the keyboard up and down with it.
public final class ComposerFocusListener implements View.OnFocusChangeListener {
    private final ComposerCallbacks callbacks;
    private final InlineComposerHolder holder;
    private final Context context;
    private final UserSession user;
    private final ComposerSettings settings;

    public ComposerFocusListener(ComposerCallbacks callbacks, InlineComposerHolder holder, Context context, UserSession user, ComposerSettings settings) {
        this.callbacks = callbacks;
        this.holder = holder;
        this.context = context;
        this.user = user;
        this.settings = settings;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.holder.composerEdit.setFocusableInTouchMode(hasFocus);
        if (hasFocus) {
            if (this.holder.itemState != null) {
                // If no item state is bound, only the keyboard step runs.
                this.holder.itemState.flagged = true;
            }
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Losing focus always hides the keyboard, through the shared view helper rather than
            // the input method lookup used above.
            ViewUtils.hideKeyboard(view);
        }
    }
}
