package app.ui;

import android.widget.Button;

// The view of a button row (ButtonRowBinder).
public final class ButtonRowHolder {
    public Button button;
}
