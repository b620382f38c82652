/*
 * Supplies a footer row whose text, fixed at construction, may carry link spans. The text and its
 * movement method are set only when the row is first inflated. After that the same view is handed
 * back untouched, and one view type is declared.
 */
package app.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PageFooterAdapter extends RowAdapter {
    private final Context context;
    private final CharSequence footerText;

    public PageFooterAdapter(Context context, CharSequence footerText) {
        this.context = context;
        this.footerText = footerText;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // position, item and extra are ignored, so a reused footer is returned exactly as it was
        // first filled.
        if (convertView == null) {
            Context context = this.context;
            CharSequence footerText = this.footerText;
            // LinkMovementMethod is set after the text so that link spans in the footer react to
            // taps instead of only being drawn.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_page_footer, parent, false);
            ((TextView) convertView.findViewById(R.id.row_page_footer_text)).setText(footerText);
            ((TextView) convertView.findViewById(R.id.row_page_footer_text)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        return convertView;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object object, Object object2) {
        rowViewHolder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
