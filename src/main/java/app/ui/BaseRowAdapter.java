package app.ui;

import android.view.View;
import android.view.ViewGroup;

// A row type of a list: tells which view types an item needs and makes or binds the row's view.
// The view-type step stands under the several names its subclasses override.
public abstract class BaseRowAdapter<T, U> extends RowAdapter<T, U> implements BinderItem<T, U> {

    @Override
    public abstract int getViewTypeCount();

    @Override
    public boolean isEnabledAt(int position, T item, U state) {
        return true;
    }

    public void bindItem(ItemBinder binder, T item, U state) {
    }

    @Override
    public void bindItem(RowViewHolder binder, T item, U state) {
    }

    public void addViewTypes(ViewTypeBuilder builder, T item, U state) {
    }

    public void collectSlots(ItemBinder binder, T item, U state) {
    }

    public void bindView(ItemBinder binder, T item, U state) {
    }

    public void setViewType(ItemBinder binder, T item, U state) {
    }

    public void populateViewType(ItemBinder binder, T item, U state) {
    }

    public void bindHolder(ItemBinder binder, T item, U state) {
    }

    public void buildRowTypes(ItemBinder binder, T item, U state) {
    }

    public void getItemViewType(ItemBinder binder, T item, U state) {
    }
}
