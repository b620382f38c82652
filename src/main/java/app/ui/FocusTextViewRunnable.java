package app.ui;

/** Moves the focus to a disclaimer checkbox's text, so that its error is seen. */
public final class FocusTextViewRunnable implements Runnable {
    private final DisclaimerCheckBoxHolder holder;

    public FocusTextViewRunnable(DisclaimerCheckBoxHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.textView.requestFocus();
    }
}
