package app.ui;

import android.view.View;
import android.view.ViewGroup;

// A row type that a list adapter draws: its view types, its views and whether a row takes taps.
public interface BinderItem<T, U> {
    int getViewTypeCount();

    View getView(int viewType, View convertView, ViewGroup parent, T item, U state);

    void bindItem(RowViewHolder binder, T item, U state);

    boolean isEnabledAt(int position, T item, U state);
}
