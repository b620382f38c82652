package com.dalnera.nux.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** The bar at the top of a log-in or sign-up step that shows an error or a success message in its colours. */
public class NotificationBar extends TextView {
    public NotificationBar(Context context) {
        super(context);
    }

    public NotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the bar. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Shows the message in the given colours. */
    public void showMessage(String message, int backgroundColor, int textColor) {
        setText(message);
        setBackgroundColor(backgroundColor);
        setTextColor(textColor);
        setVisibility(View.VISIBLE);
    }
}
