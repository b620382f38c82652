package app.ui;

import java.util.ArrayList;
import java.util.List;

// Collects, in order, the view types a row adapter produces for one item.
public final class ViewTypeBuilder {
    public final List<Integer> viewTypes = new ArrayList<>();

    public void addViewType(int viewType) {
        this.viewTypes.add(viewType);
    }

    public void add(int viewType) {
        addViewType(viewType);
    }
}
