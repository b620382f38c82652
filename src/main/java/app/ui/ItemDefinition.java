package app.ui;

// How one class of list item shows: the view type it takes and how it binds its row.
public interface ItemDefinition {
    int viewTypeFor(RecyclerItem item);

    void bind(RecyclerItem item, BaseViewHolder holder);
}
