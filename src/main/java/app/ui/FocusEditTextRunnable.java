package app.ui;

/** Moves the focus to a text question's field and opens the keyboard on it. */
public final class FocusEditTextRunnable implements Runnable {
    private final TextQuestionHolder holder;

    public FocusEditTextRunnable(TextQuestionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.editText.requestFocus();
        ViewUtils.showKeyboard(this.holder.editText);
    }
}
