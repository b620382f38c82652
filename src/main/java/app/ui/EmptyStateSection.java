package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

/** The line that heads the saved screens' grids (the saved posts' and the collections'): what is saved shows to its owner alone. */
public class EmptyStateSection extends BaseRowAdapter<Object, Object> {
    private final Context context;

    public EmptyStateSection(Object context) {
        this.context = (Context) context;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            TextView line = new TextView(this.context);
            int padding = this.context.getResources().getDimensionPixelSize(R.dimen.save_home_collections_top_bottom_margin);
            line.setPadding(padding, padding, padding, padding);
            line.setGravity(Gravity.CENTER);
            line.setText(R.string.saved_only_you_can_see);
            view = line;
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
