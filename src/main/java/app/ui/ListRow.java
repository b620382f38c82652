package app.ui;

import com.dalnera.reels.music.model.MusicSearchItem;

/** One row of the music results list: a result, or the row that loads the next page. */
public final class ListRow {
    public final RowType rowType;
    public final MusicSearchItem item;

    public ListRow(RowType rowType, MusicSearchItem item) {
        this.rowType = rowType;
        this.item = item;
    }
}
