package app.ui;

import java.util.List;

// A spotlight row whose featured post carries why it is shown (liked or followed by people the viewer follows).
public final class SpotlightRowWithData extends SpotlightRow {
    public final SpotlightItemData data;

    public SpotlightRowWithData(GridItem featured, List<GridItem> column, int startPosition, SpotlightItemData data) {
        super(featured, column, startPosition);
        this.data = data;
    }
}
