package app.ui;

import android.view.View;

// A tap on a see-more row: the feed's action handler is told which row and state it was.
public final class SeeMoreClickListener implements View.OnClickListener {
    private final SeeMoreBinder binder;
    private final SeeMoreModel model;
    private final SeeMoreState state;

    public SeeMoreClickListener(SeeMoreBinder binder, SeeMoreModel model, SeeMoreState state) {
        this.binder = binder;
        this.model = model;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        if (this.binder.actionHandler != null) {
            this.binder.actionHandler.onSeeMoreClicked(this.model, this.state);
        }
    }
}
