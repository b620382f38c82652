package app.ui;

import android.view.View;

// Tapping a "see all" button opens the whole list behind a preview row.
public final class SeeAllClickListener implements View.OnClickListener {
    private final Runnable open;

    public SeeAllClickListener(SeeAllType type, SeeAllActions actions) {
        this.open = () -> actions.onSeeAllClicked(type);
    }

    public SeeAllClickListener(ProductActions actions) {
        this.open = actions::onSeeAllClicked;
    }

    public SeeAllClickListener(RecommendationEventListener listener, MediaItemSource source) {
        this.open = () -> listener.onSeeAllClicked(source);
    }

    @Override
    public void onClick(View view) {
        this.open.run();
    }
}
