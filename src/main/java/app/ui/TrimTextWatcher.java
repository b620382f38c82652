package app.ui;

import android.text.Editable;
import android.widget.EditText;

// Removes whitespace from a field as it is typed, at the place its TrimMode names.
public final class TrimTextWatcher extends BaseTextWatcher {
    public final EditText editText;
    public final TrimMode mode;

    public TrimTextWatcher(EditText editText, TrimMode mode) {
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.mode == TrimMode.TRIM_BEGINNING) {
            int leading = 0;
            while (leading < editable.length() && Character.isWhitespace(editable.charAt(leading))) {
                leading++;
            }
            if (leading > 0) {
                editable.delete(0, leading);
            }
        }
    }
}
