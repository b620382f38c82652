package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A place feed's section for one sort order: its posts and their grid rows, three posts a row. */
public final class ItemSectionModel extends SectionModel {
    public final SortMode id;
    public List items = new ArrayList();
    public List rows = new ArrayList();

    public ItemSectionModel(SortMode id) {
        this.id = id;
        this.type = id;
    }

    public static List toRows(List items) {
        List rows = new ArrayList();
        int columns = ViewModelSource.DEFAULT.columnCount;
        for (int i = 0; i < items.size(); i += columns) {
            List<FeedItem> row = new ArrayList<>(items.subList(i, Math.min(i + columns, items.size())));
            rows.add(new MediaRow(row.get(0).id, row));
        }
        return rows;
    }
}
