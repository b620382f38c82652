package app.ui;

import java.util.ArrayList;
import java.util.List;

// A card of suggested reels shown at the end of the story tray: its type and its reels.
public final class SuggestionUnitModel {
    public String suggestionType;
    public List<ReelModel> reels = new ArrayList<>();
}
