package app.ui;

import android.view.Gravity;
import android.widget.EditText;

/** Sets a sticker editor's field up for a single word: centred, one line, the sticker face (without touching its text, which has watchers). */
public final class EditTextConfigurator {
    private EditTextConfigurator() {
    }

    public static void configure(EditText editText) {
        editText.setGravity(Gravity.CENTER);
        editText.setMaxLines(1);
        editText.setTypeface(TypefaceProvider.getTypeface(editText.getResources()));
    }
}
