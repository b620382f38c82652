package app.ui;

import java.util.ArrayList;
import java.util.List;

// The posts picked for a collection being made: their ids.
public final class CollectionSelection {
    public final List items = new ArrayList();
}
