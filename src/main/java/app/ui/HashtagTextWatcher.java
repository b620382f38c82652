/*
 * Keeps a hashtag editor's text in the form "#" plus valid characters and scales the text to fit
 * the root view's width. After each edit it adds a missing '#' or reverts invalid text to the
 * controller's last accepted text. It also clears a lone '#' and shows the hint. It then steps the
 * paint size down or up in tenths of the base size. The paint's size, the bounds rect, hintSet and
 * currentText are shared state held on the controller.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import info.greensoft.igplus.R;

public final class HashtagTextWatcher implements TextWatcher {

    public final HashtagStickerController editor;

    public HashtagTextWatcher(HashtagStickerController editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (!(s.length() > 0)) {
            // Skip
        } else if (s.charAt(0) != '#') {
            s.insert(0, "#");
            return;
        } else if (s.length() > 1 && (!HashtagTextValidator.isValid(s))) {
            // Invalid text is replaced with the last accepted text. That change runs the watcher
            // again on the restored text.
            HashtagStickerController.setEditorText(editor, editor.currentText);
            return;
        }
        if (s.length() <= 1) {
            // Filters are set to EMPTY_FILTERS around clear(), so the editor's allCapsFilters do
            // not act on that change.
            editor.editText.setFilters(HashtagStickerController.EMPTY_FILTERS);
            s.clear();
            editor.editText.setFilters(editor.allCapsFilters);
            editor.editText.setHint(editor.hint);
            editor.hintSet = true;
        } else if (editor.hintSet) {
            editor.editText.setHint(null);
            editor.hintSet = false;
        }
        final String newText = s.toString();
        editor.textPaint.getTextBounds(newText, 0, newText.length(), editor.bounds);
        final int padding = editor.editText.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding);
        // This is the horizontal space the text can't use: the view's own left and right padding
        // plus the sticker padding on each side.
        final int fullPadding = editor.editText.getPaddingLeft() + editor.editText.getPaddingRight() + padding * 2;
        final int screenWidth = editor.rootView.getWidth();
        boolean allowCommit = true;
        if (editor.bounds.width() + fullPadding > screenWidth) {
            // Shrink the text until it fits; the edit is rejected if it still doesn't fit at the minimum size.
            allowCommit = false;
            // For example, with textSizePx 40 and halfTextSizePx 20, a current size of 40 tries
            // 36, 32 and so on down to 20. The first size that fits is applied to the view. If
            // none fits, the edit is rejected.
            for (float nextSize = editor.textPaint.getTextSize() - editor.textSizePx * 0.1f; nextSize >= editor.halfTextSizePx; nextSize -= editor.textSizePx * 0.1f) {
                editor.textPaint.setTextSize(nextSize);
                editor.textPaint.getTextBounds(newText, 0, newText.length(), editor.bounds);
                if (editor.bounds.width() + fullPadding <= screenWidth) {
                    editor.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);
                    allowCommit = true;
                    break;
                }
            }
        } else {
            // Grows back toward textSizePx in the same steps. At the first size that overflows,
            // the paint is reset to the view's current size and growth stops.
            for (float nextSize = editor.textPaint.getTextSize() + editor.textSizePx * 0.1f; nextSize <= editor.textSizePx; nextSize += editor.textSizePx * 0.1f) {
                editor.textPaint.setTextSize(nextSize);
                editor.textPaint.getTextBounds(newText, 0, newText.length(), editor.bounds);
                if (editor.bounds.width() + fullPadding > screenWidth) {
                    editor.textPaint.setTextSize(editor.editText.getTextSize());
                    break;
                }
                editor.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextSize);
            }
        }
        if (!allowCommit) {
            HashtagStickerController.setEditorText(editor, editor.currentText);
        }
        // Records the text as the one to revert to when a later edit is rejected.
        editor.currentText = s.toString();
    }
}
