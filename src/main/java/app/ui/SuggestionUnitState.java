package app.ui;

// The row state of a feed suggestions carousel: its position among the feed's units (0 is the first, drawn without a top divider).
public class SuggestionUnitState {
    public Integer count;

    public SuggestionUnitState(int count) {
        this.count = count;
    }
}
