package app.ui;

import android.view.View;

// The press helper's tap on an answer card: the card's click listener, bound with its answer, takes it.
public final class CardTapListener implements ClickListener {
    private final QuestionResponseCardHolder holder;

    public CardTapListener(QuestionResponseCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onViewClicked(View view) {
        if (this.holder.onClickListener == null) {
            return false;
        }
        this.holder.onClickListener.onClick(view);
        return true;
    }
}
