package app.ui;

import android.view.View;
import android.widget.EditText;

// The text mode's alignment button: each tap moves the caption to the next alignment.
public final class TextToCamAlignmentController implements View.OnClickListener {
    public TextAlignment alignment;
    public final View alignButton;
    public final EditText editText;
    public final AlignmentChangeListener listener;

    public TextToCamAlignmentController(View rootView, int editTextId, int buttonId, TextAlignment alignment, AlignmentChangeListener listener) {
        this.editText = (EditText) rootView.findViewById(editTextId);
        this.alignButton = rootView.findViewById(buttonId);
        this.alignment = alignment;
        this.listener = listener;
        this.alignButton.setOnClickListener(this);
    }

    public final void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
        this.alignButton.setContentDescription(alignment.name());
    }

    public final void setVisible(boolean visible) {
        this.alignButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        TextAlignment[] all = TextAlignment.values();
        setAlignment(all[(this.alignment.ordinal() + 1) % all.length]);
        this.listener.onAlignmentChanged(this.alignment);
    }
}
