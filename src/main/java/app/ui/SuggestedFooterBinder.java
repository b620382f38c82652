/*
 * Builds and binds the footer row of a list section through BaseRowAdapter. bindItem registers
 * view type 0, the only type getViewTypeCount reports. getView turns a recycled TextView, or a new
 * one, into a padded "see all" label, and a tap on it hands the bound FooterItem to
 * FeedHostCallbacks.onFooterClicked.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The "see all" footer of a list section: a tap goes to the host's footer callback.
public final class SuggestedFooterBinder extends BaseRowAdapter<FooterItem, Object> {
    private final Context context;
    private final FeedHostCallbacks callbacks;

    public SuggestedFooterBinder(Context context, FeedHostCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final View getView(int type, View view, ViewGroup parent, final FooterItem footer, Object state) {
        // A recycled view is reused only if it is a TextView; null or any other view gets a new
        // TextView instead.
        TextView text = view instanceof TextView ? (TextView) view : new TextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.row_padding);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.see_all);
        // The listener is set again on every call, so a recycled label reports the footer it is
        // bound to now, not the one it showed before.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                SuggestedFooterBinder.this.callbacks.onFooterClicked(footer);
            }
        });
        return text;
    }

    @Override
    public final void bindItem(ItemBinder binder, FooterItem footer, Object state) {
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
