/*
 * Adapts a list of RecyclerItem objects to the recycler by handing each one to the ItemDefinition
 * registered for its class. getItemViewType asks the definition for a view type and records that
 * type in the registry. createHolder later looks the definition up by that type, so a type must
 * pass through getItemViewType before a holder can be created for it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentRowAdapter extends RecyclerAdapter {

    public LayoutInflater inflater;
    /**
     * Callers fill this list directly; the adapter keeps no copy of it.
     */
    public final List items = new ArrayList();
    private final ItemDefinitionRegistry definitions;

    public CommentRowAdapter(ItemDefinitionRegistry itemDefinitions) {
        this.definitions = itemDefinitions;
    }

    @Override
    public final int itemCount() {
        return this.items.size();
    }

    @Override
    public final void bindHolder(BaseViewHolder baseViewHolder, int position) {
        RecyclerItem item = (RecyclerItem) this.items.get(position);
        // The definition is found by the item's runtime class, so each item class needs a
        // registered definition.
        this.definitions.definitionFor(item.getClass()).bind(item, baseViewHolder);
    }

    @Override
    public final BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ItemDefinition itemDefinition = this.definitions.byViewType.get(viewType);
        // The lookup fails here for a view type that getItemViewType has not yet recorded.
        Checks.checkNotNull(itemDefinition, "No definition corresponding to viewType %s was found", viewType);
        if (itemDefinition instanceof LayoutItemDefinition) {
            // The inflater is created lazily from the first parent's context and reused for every
            // later holder.
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // Every holder inflates the same row layout, whatever its view type; the definition
            // builds its holder from that view.
            return ((LayoutItemDefinition) itemDefinition).createViewHolder(this.inflater.inflate(R.layout.direct_inbox_row_layout, viewGroup, false), viewType);
        }
        throw new RuntimeException("Only LayoutRecyclerViewItemDefinition are currently supported");
    }

    @Override
    public final int getItemViewType(int position) {
        RecyclerItem item = (RecyclerItem) this.items.get(position);
        ItemDefinitionRegistry itemDefinitions = this.definitions;
        ItemDefinition definition = itemDefinitions.definitionFor(item.getClass());
        int viewType = definition.viewTypeFor(item);
        // indexOfKey returns a negative value for an absent key, so each view type is recorded
        // once and later calls leave the first mapping in place.
        int indexOfKey = itemDefinitions.byViewType.indexOfKey(viewType);
        if (indexOfKey < 0) {
            itemDefinitions.byViewType.put(viewType, definition);
        }
        return viewType;
    }
}
