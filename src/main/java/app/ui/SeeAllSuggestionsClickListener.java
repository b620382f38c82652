package app.ui;

import android.view.View;

// The see-all button of a suggestion carousel: goes to the full list of suggestions.
public final class SeeAllSuggestionsClickListener implements View.OnClickListener {
    private final SuggestionController controller;

    public SeeAllSuggestionsClickListener(SuggestionController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.viewAll();
    }
}
