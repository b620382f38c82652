package app.ui;

// A comment question shown: its field takes the focus and the keyboard comes up.
public final class ShowKeyboardRunnable implements Runnable {
    private final QuestionViewHolder holder;

    public ShowKeyboardRunnable(QuestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.commentField.requestFocus();
        ViewUtils.showKeyboard(this.holder.commentField);
    }
}
