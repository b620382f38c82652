package app.ui;

import android.view.View;

// Hands the end screen's button taps to its click callback; a button bound with press feedback shrinks while pressed.
public final class FeedbackListener implements View.OnClickListener {
    public ClickListener callback;

    public void bindButton(View button, boolean pressFeedback) {
        button.setOnClickListener(this);
        if (pressFeedback) {
            button.setOnTouchListener(new TouchHelper(button, 0.9f));
        }
    }

    @Override
    public void onClick(View view) {
        if (this.callback != null) {
            this.callback.onClick(view);
        }
    }
}
