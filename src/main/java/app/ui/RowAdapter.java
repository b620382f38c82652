package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Binds one kind of model to the list rows a SectionedAdapter shows for it.
public abstract class RowAdapter {

    public abstract void buildViewTypes(RowViewHolder holder, Object item, Object state);

    public abstract View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state);

    public abstract int getViewTypeCount();

    public boolean isEnabled(int viewType, Object item, Object state) {
        return true;
    }
}
