package app.ui;

import java.util.ArrayList;
import java.util.List;

// The posts by customers that show a product, and whether the backend has more of them.
public final class UgcBundle {
    public final List<Object> media = new ArrayList<>();
    public boolean moreAvailable;
}
