/*
 * Records, in call order, the view types added for one item, and forwards each one to the holder
 * when there is one. The one-argument path calls the holder's addViewType. The three-argument path
 * and beginSection call the holder's bind, and beginSection also keeps a SectionRequest.
 * setViewType, setPosition, setType, add, bindItem and addViewTypeWithModels all go through the
 * one-argument path. clear empties both lists but keeps the holder and dependencies.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Collects the view types and sections a row binder produces for one adapter item.
public class ItemBinder {
    public final List<Integer> viewTypes = new ArrayList<>();
    public final List<SectionRequest> sections = new ArrayList<>();
    public final Object[] dependencies;
    public RowViewHolder holder;

    public ItemBinder() {
        this.dependencies = new Object[0];
    }

    public ItemBinder(RowViewHolder holder) {
        this.dependencies = new Object[0];
        this.holder = holder;
    }

    /**
     * The holder stays null here, so types added through this binder are only recorded and never
     * forwarded.
     */
    public ItemBinder(Object... dependencies) {
        this.dependencies = dependencies;
    }

    public final void addViewType(int viewType) {
        this.viewTypes.add(viewType);
        if (this.holder != null) {
            this.holder.addViewType(viewType);
        }
    }

    public final void addViewType(int viewType, Object item, Object state) {
        this.viewTypes.add(viewType);
        if (this.holder != null) {
            this.holder.bind(viewType, item, state);
        }
    }

    /**
     * The item and state are not passed on; only the view type is added, just as with the
     * one-argument form.
     */
    public final void addViewTypeWithModels(int viewType, Object item, Object state) {
        addViewType(viewType);
    }

    public final void setViewType(int viewType) {
        addViewType(viewType);
    }

    public final void setPosition(int viewType) {
        addViewType(viewType);
    }

    public final void setType(int viewType) {
        addViewType(viewType);
    }

    public final void add(int viewType) {
        addViewType(viewType);
    }

    public final void bindItem(int viewType) {
        addViewType(viewType);
    }

    public final SectionRequest beginSection(int viewType, Object item, Object state) {
        addViewType(viewType, item, state);
        SectionRequest section = new SectionRequest(viewType, item, state);
        this.sections.add(section);
        return section;
    }

    /**
     * Duplicates count, so adding type 3 twice gives 2.
     */
    public final int getViewTypeCount() {
        return this.viewTypes.size();
    }

    public final void clear() {
        this.viewTypes.clear();
        this.sections.clear();
    }
}
