package app.ui;

import android.view.View;

// A feed question's second answer button.
public final class SecondButtonClickListener implements View.OnClickListener {
    private final QuestionState state;
    private final QuestionRowViewHolder holder;

    public SecondButtonClickListener(QuestionState state, QuestionRowViewHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.answer(this.state, 1);
    }
}
