/*
 * Registered as the field's TextWatcher, this forwards each of the three callbacks to an optional
 * second watcher, and it copies the latest text into text after every change.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

// A menu row with a text field: its hint, icon, input type and text, which it keeps as the user types and hands to its watcher.
public final class EditTextRowModel implements TextWatcher {
    public final String hint;
    public Drawable icon;
    public final TextWatcher textWatcher;
    public final TextView.OnEditorActionListener editorActionListener;
    public final Integer inputType;
    public final boolean focusOnBind;
    /**
     * Null until the first afterTextChanged, because the constructor never sets it.
     */
    public String text;

    public EditTextRowModel(String hint, Drawable icon, TextWatcher textWatcher, TextView.OnEditorActionListener editorActionListener, Integer inputType, boolean focusOnBind) {
        this.hint = hint;
        this.icon = icon;
        this.textWatcher = textWatcher;
        this.editorActionListener = editorActionListener;
        this.inputType = inputType;
        this.focusOnBind = focusOnBind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // textWatcher may be null; then the row only keeps text up to date.
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.textWatcher != null) {
            this.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The copy happens before the delegate runs, so a delegate that reads this model sees the
        // new value.
        this.text = s.toString();
        if (this.textWatcher != null) {
            this.textWatcher.afterTextChanged(s);
        }
    }
}
