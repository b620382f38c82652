package app.ui;

import java.util.ArrayList;
import java.util.List;

// Collects, in order, the view types a row adapter produces for one item.
public final class ViewTypeBuilder {
    public final List<Integer> viewTypes = new ArrayList<>();
    public final RowViewHolder holder;

    public ViewTypeBuilder() {
        this.holder = null;
    }

    public ViewTypeBuilder(RowViewHolder holder) {
        this.holder = holder;
    }

    public void addViewType(int viewType) {
        this.viewTypes.add(viewType);
        if (this.holder != null) {
            this.holder.addViewType(viewType);
        }
    }

    public void add(int viewType) {
        addViewType(viewType);
    }
}
