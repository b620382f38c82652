package app.ui;

import android.view.View;

// A tap on the story question composer's view, handed to the composer.
public final class QuestionComposerClickListener implements View.OnClickListener {
    public final QuestionResponseComposer composer;

    public QuestionComposerClickListener(QuestionResponseComposer composer) {
        this.composer = composer;
    }

    @Override
    public void onClick(View view) {
        this.composer.onViewClicked(view);
    }
}
