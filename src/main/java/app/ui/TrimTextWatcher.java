package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Removes whitespace from a field as it is typed, at the place its TrimMode names.
public final class TrimTextWatcher implements TextWatcher {
    public final EditText editText;
    public final TrimMode mode;

    public TrimTextWatcher(EditText editText, TrimMode mode) {
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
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
