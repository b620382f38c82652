package app.ui;

import android.support.v7.widget.RecyclerView;

// Told when the tray's suggested card is shown or tapped, and when its play-all button is tapped.
public interface SuggestedCardListener {
    void onSuggestedCardImpression(SuggestionUnitModel suggestionUnitModel);

    void onSuggestedCardTapped(SuggestionUnitModel suggestionUnitModel);

    void onPlayAllClicked(RecyclerView recyclerView, String source);
}
