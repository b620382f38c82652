package app.ui;

import android.widget.TextView;

// A one-tap button's row: a tap sends (or picks) it, a second tap undoes that; the button is as wide as its label asks.
public interface OneTapButtonListener {
    void onSend();

    void onUndo();

    int getLabelWidth(TextView label);
}
