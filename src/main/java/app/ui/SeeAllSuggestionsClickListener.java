package app.ui;

import android.view.View;

// The "see all" of a feed suggestions carousel opens the whole list.
public final class SeeAllSuggestionsClickListener implements View.OnClickListener {
    public final SuggestionController controller;

    public SeeAllSuggestionsClickListener(SuggestionController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.viewAll();
    }
}
