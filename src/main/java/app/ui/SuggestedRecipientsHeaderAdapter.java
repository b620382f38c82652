/*
 * Renders the suggested-recipients header, a title with a new-group action, as one fixed view
 * type. The text, padding and click listener are set only when the view is first inflated, because
 * the header takes no per-item data. Clicks go to a NewGroupClickListener that holds this adapter,
 * through which the public callback can be reached.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SuggestedRecipientsHeaderAdapter extends RowAdapter {
    public final SuggestedRecipientsListener callback;

    public SuggestedRecipientsHeaderAdapter(SuggestedRecipientsListener callback) {
        this.callback = callback;
    }

    @Override
    public final void bindHolder(ItemBinder binder, Object item, Object extra) {
        // Items and extras are Void, so nothing from them is shown.
        Void unused = (Void) item;
        Void unused2 = (Void) extra;
        binder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup, Object item, Object extra) {
        if (convertView == null) {
            Context context = viewGroup.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_header_with_action_text, viewGroup, false);
            TextView textView = (TextView) convertView.findViewById(R.id.header_text);
            TextView textView2 = (TextView) convertView.findViewById(R.id.header_action_button);
            textView.setText(R.string.suggested_recipients);
            textView2.setText(R.string.direct_new_group);
            // The same separator width pads the start and end of the action text equally.
            int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(
                    R.dimen.direct_one_tap_fast_scroll_separator_width);
            ViewUtils.setPaddingStart(textView2, dimensionPixelOffset);
            ViewUtils.setPaddingEnd(textView2, dimensionPixelOffset);
            textView2.setOnClickListener(new NewGroupClickListener(this));
        }
        return convertView;
    }
}
