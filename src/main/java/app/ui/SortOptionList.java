package app.ui;

import java.util.ArrayList;
import java.util.List;

// The sort tabs a feed header shows, in order.
public final class SortOptionList {
    public final List<SortOption> options = new ArrayList<>();
}
