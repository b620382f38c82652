package app.ui;

import java.util.List;

/** The find-people cards of a list, as one row. */
public final class FindPeopleRow {
    public final List<ActivationCard> cards;
    public final boolean showDismiss;
    public final String header;
    public final boolean horizontal;
    public final AnalyticsModule module;

    public FindPeopleRow(List cards, boolean showDismiss, String header, boolean horizontal, AnalyticsModule module) {
        this.cards = cards;
        this.showDismiss = showDismiss;
        this.header = header;
        this.horizontal = horizontal;
        this.module = module;
    }
}
