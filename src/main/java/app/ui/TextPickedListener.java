package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

// The text picker sheet's OK: its text goes to the text mode.
public final class TextPickedListener implements DialogInterface.OnClickListener {
    public final PickerSheetCallback callback;
    public final EditText input;

    public TextPickedListener(PickerSheetCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.onTextPicked(this.input.getText());
    }
}
