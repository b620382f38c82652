package com.dalnera.ui.widget.inlineerror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** The error line under a form field: hidden until a message is shown in it. */
public class InlineErrorMessageView extends TextView {
    public InlineErrorMessageView(Context context) {
        super(context);
    }

    public InlineErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the message under the field. */
    public void showError(String message) {
        setText(message);
        setVisibility(View.VISIBLE);
    }

    /** Hides the message. */
    public void hideError() {
        setVisibility(View.GONE);
    }
}
