package app.ui;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

// The item definitions of a list, by the class of item each shows; the list records each view type it has seen.
public final class ItemDefinitionRegistry {
    public final SparseArray<ItemDefinition> byViewType = new SparseArray<>();
    private final Map<Class<?>, ItemDefinition> byItemClass = new HashMap<>();

    public ItemDefinitionRegistry register(Class<? extends RecyclerItem> itemClass, ItemDefinition definition) {
        this.byItemClass.put(itemClass, definition);
        return this;
    }

    public ItemDefinition definitionFor(Class<?> itemClass) {
        return Checks.checkNotNull(this.byItemClass.get(itemClass), "No definition for %s", itemClass);
    }
}
