package app.ui;

import java.util.ArrayList;
import java.util.List;

// The items of a product page section, such as its related posts, and whether the backend has more of them.
public final class SectionContent {
    public final List<Object> items = new ArrayList<>();
    public boolean hasMore;
}
