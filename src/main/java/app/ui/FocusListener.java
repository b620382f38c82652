package app.ui;

import android.view.View;
import android.widget.TextView;

// Follows the focus of a composer or answer field; an answer field's text is kept when it loses focus.
public class FocusListener implements View.OnFocusChangeListener {
    public final Object owner;
    public final Object holder;
    public boolean focused;
    public CharSequence lastText;

    public FocusListener(Object owner) {
        this(owner, null);
    }

    public FocusListener(Object owner, Object holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;
        // A thread composer's field taking focus closes the open gallery, so the keyboard comes up under the field.
        if (hasFocus && this.owner instanceof ThreadComposer) {
            ((ThreadComposer) this.owner).hideGallery();
        }
        if (!hasFocus && view instanceof TextView) {
            this.lastText = ((TextView) view).getText();
        }
    }
}
