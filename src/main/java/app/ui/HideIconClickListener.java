package app.ui;

import android.view.View;

// The hide icon of a suggested user row: the user is dismissed from the list.
public final class HideIconClickListener implements View.OnClickListener {
    private final RecommendedUserActions actions;
    private final RecommendedUserItem item;
    private final int position;

    public HideIconClickListener(RecommendedUserActions actions, RecommendedUserItem item, int position) {
        this.actions = actions;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.actions.onDismissUser(this.item, this.position);
    }
}
