package app.ui;

import android.widget.EditText;

// The text field of a menu row and the model bound to it.
public final class EditTextRowHolder {
    public EditText editText;
    public EditTextRowModel model;
}
