/*
 * Keeps the on/off state of one button, found by id under a root view. The button's selected state
 * mirrors emphasized, and each click flips that state and reports the new value to the listener.
 */
package app.ui;

import android.view.View;

// The text mode's emphasis button: each tap turns the caption's emphasis on or off.
public final class TextToCamEmphasisController implements View.OnClickListener {
    public final View button;
    public final EmphasisChangeListener listener;
    public boolean emphasized;

    public TextToCamEmphasisController(View rootView, int buttonId, EmphasisChangeListener listener) {
        // If no view has buttonId, this is null and the next line throws a NullPointerException.
        this.button = rootView.findViewById(buttonId);
        this.listener = listener;
        this.button.setOnClickListener(this);
    }

    public final void setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
        this.button.setSelected(emphasized);
    }

    public final void setVisible(boolean visible) {
        // GONE takes the button out of the layout rather than leaving blank space.
        this.button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The state flips before the listener is called, so the listener receives the new value
        // while the button already shows it.
        setEmphasized(!this.emphasized);
        this.listener.onEmphasisChanged(this.emphasized);
    }
}
