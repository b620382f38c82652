package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/** The empty section of a sectioned list: the row's place under the list's header, taking no room while the list has items. */
public class EmptyStateSection extends BaseRowAdapter<Object, Object> {
    private final Context context;

    public EmptyStateSection(Object context) {
        this.context = (Context) context;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = new View(this.context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object model, Object state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
