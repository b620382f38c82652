package app.ui;

// An item of a list bound through an item definition (ItemDefinitionRegistry).
public interface RecyclerItem {
}
