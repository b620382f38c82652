/*
 * Hooks in a fixed order, each an empty no-op by default, so a subclass overrides only the ones it
 * needs. buildViewTypes calls them first with the row holder, then with an ItemBinder and finally
 * a ViewTypeBuilder, both made from that holder. getView asks six view hooks in turn and keeps the
 * first non-null view. getViewTypeCount is the only abstract member, and every row is enabled
 * unless isEnabledAt is overridden.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Binds one kind of model to the list rows a SectionedAdapter shows for it.
// The view-type and view steps stand under the several names its subclasses override: buildViewTypes and getView run each.
public abstract class RowAdapter<T, U> implements BinderItem<T, U> {

    /**
     * Every hook runs on every call, whether or not an earlier one added rows, so the order of
     * these calls fixes the order of whatever rows the overridden hooks contribute.
     */
    public void buildViewTypes(RowViewHolder holder, T item, U state) {
        // Both helpers are created fresh from the same holder on each call; the hooks that take
        // them run only after all the holder hooks.
        ItemBinder binder = new ItemBinder(holder);
        ViewTypeBuilder builder = new ViewTypeBuilder(holder);
        applySelection(holder, item, state);
        bindCarousel(holder, item, state);
        bindData(holder, item, state);
        bindHeader(holder, item, state);
        bindHolder(holder, item, state);
        bindItem(holder, item, state);
        bindItemView(holder, item, state);
        bindModel(holder, item, state);
        bindRow(holder, item, state);
        bindRows(holder, item, state);
        bindView(holder, item, state);
        bindViewHolder(holder, item, state);
        buildRowTypes(holder, item, state);
        configureRow(holder, item, state);
        selectViewType(holder, item, state);
        setViewType(holder, item, state);
        // From here the ItemBinder overloads run. Java chooses an overload by the argument's
        // declared type, so an override must take the ItemBinder parameter to be reached by these
        // calls.
        addViewTypes(binder, item, state);
        bindData(binder, item, state);
        bindHolder(binder, item, state);
        bindItem(binder, item, state);
        bindModel(binder, item, state);
        bindRow(binder, item, state);
        bindView(binder, item, state);
        buildRowTypes(binder, item, state);
        // This resolves to the ItemBinder overload of buildViewTypes, not to this method, so it
        // does not recurse.
        buildViewTypes(binder, item, state);
        collectSlots(binder, item, state);
        getItemViewType(binder, item, state);
        populateViewType(binder, item, state);
        setViewType(binder, item, state);
        // The last two hooks receive the ViewTypeBuilder.
        addViewTypes(builder, item, state);
        bindViewHolder(builder, item, state);
    }

    public void applySelection(RowViewHolder holder, T item, U state) {
    }

    public void bindCarousel(RowViewHolder holder, T item, U state) {
    }

    public void bindData(RowViewHolder holder, T item, U state) {
    }

    public void bindHeader(RowViewHolder holder, T item, U state) {
    }

    public void bindHolder(RowViewHolder holder, T item, U state) {
    }

    public void bindItem(RowViewHolder holder, T item, U state) {
    }

    public void bindItemView(RowViewHolder holder, T item, U state) {
    }

    public void bindModel(RowViewHolder holder, T item, U state) {
    }

    public void bindRow(RowViewHolder holder, T item, U state) {
    }

    public void bindRows(RowViewHolder holder, T item, U state) {
    }

    public void bindView(RowViewHolder holder, T item, U state) {
    }

    public void bindViewHolder(RowViewHolder holder, T item, U state) {
    }

    public void buildRowTypes(RowViewHolder holder, T item, U state) {
    }

    public void configureRow(RowViewHolder holder, T item, U state) {
    }

    public void selectViewType(RowViewHolder holder, T item, U state) {
    }

    public void setViewType(RowViewHolder holder, T item, U state) {
    }

    public void addViewTypes(ItemBinder binder, T item, U state) {
    }

    public void bindData(ItemBinder binder, T item, U state) {
    }

    public void bindHolder(ItemBinder binder, T item, U state) {
    }

    public void bindItem(ItemBinder binder, T item, U state) {
    }

    public void bindModel(ItemBinder binder, T item, U state) {
    }

    public void bindRow(ItemBinder binder, T item, U state) {
    }

    public void bindView(ItemBinder binder, T item, U state) {
    }

    public void buildRowTypes(ItemBinder binder, T item, U state) {
    }

    public void buildViewTypes(ItemBinder binder, T item, U state) {
    }

    public void collectSlots(ItemBinder binder, T item, U state) {
    }

    public void getItemViewType(ItemBinder binder, T item, U state) {
    }

    public void populateViewType(ItemBinder binder, T item, U state) {
    }

    public void setViewType(ItemBinder binder, T item, U state) {
    }

    public void addViewTypes(ViewTypeBuilder builder, T item, U state) {
    }

    public void bindViewHolder(ViewTypeBuilder builder, T item, U state) {
    }

    /**
     * Each hook is tried in order, and later ones are not called once a view is found. If all six
     * return null, getView returns null, so every declared view type needs some hook that builds
     * it.
     */
    public View getView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        View view = getRowView(viewType, convertView, parent, item, state);
        if (view == null) {
            view = bindView(viewType, convertView, parent, item, state);
        }
        if (view == null) {
            view = createItemView(viewType, convertView, parent, item, state);
        }
        if (view == null) {
            view = newView(viewType, convertView, parent, item, state);
        }
        if (view == null) {
            view = bindRowView(viewType, convertView, parent, item, state);
        }
        if (view == null) {
            view = getCarouselView(viewType, convertView, parent, item, state);
        }
        return view;
    }

    public View getRowView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    public View bindView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    public View createItemView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    public View newView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    public View bindRowView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    public View getCarouselView(int viewType, View convertView, ViewGroup parent, T item, U state) {
        return null;
    }

    /**
     * Subclasses must declare how many view types their rows use, since the base class has no
     * default for it.
     */
    public abstract int getViewTypeCount();

    /**
     * isEnabled only forwards to isEnabledAt, so overriding either changes the answer.
     */
    public boolean isEnabled(int viewType, T item, U state) {
        return isEnabledAt(viewType, item, state);
    }

    public boolean isEnabledAt(int viewType, T item, U state) {
        return true;
    }
}
