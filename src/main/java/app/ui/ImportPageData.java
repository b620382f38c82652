package app.ui;

import java.util.ArrayList;
import java.util.List;

/** One page of the import page's items, and whether more follow. */
public final class ImportPageData {
    public final List items = new ArrayList();
    public boolean hasMore;
}
