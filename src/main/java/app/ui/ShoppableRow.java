/*
 * Row adapter with a single view type that shows a header model's title as a padded grey text
 * view; bindItem registers type 0 and getView fills it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The notice row above a profile tab's posts, such as the shoppable feed's.
public final class ShoppableRow extends BaseRowAdapter<HeaderModel, Object> {
    private final Context context;

    public ShoppableRow(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, HeaderModel model, Object state) {
        // Reuses the recycled view when it is a TextView, else makes a new one, and a null model
        // leaves the text empty.
        TextView notice = view instanceof TextView ? (TextView) view : new TextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        notice.setPadding(padding, padding, padding, padding);
        notice.setTextColor(ColorResources.getColor(this.context, R.color.grey_5));
        notice.setText(model == null ? null : model.getTitle());
        return notice;
    }

    @Override
    public void bindItem(ItemBinder binder, HeaderModel model, Object state) {
        // Only type 0 exists, matching the view type count of 1.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
