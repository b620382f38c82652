/*
 * Renders one section-title row: a title, an optional top divider and an optional formatted page
 * count. The view and its LandingPageTitleHolder are created once, and every call rebinds all
 * three parts. A recycled row therefore never keeps the previous section's divider or count.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class LandingPageTitleAdapter extends RowAdapter {
    private final Context context;

    public LandingPageTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindItem(RowViewHolder holder, Object arg1, Object arg2) {
        holder.setPosition(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object arg0, Object arg1) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.landing_page_title_view, parent, false);
            View titleTextView = view.findViewById(R.id.title_text_view);
            View topDivider = view.findViewById(R.id.top_divider);
            view.setTag(new LandingPageTitleHolder((TextView) titleTextView, topDivider, (TextView) view.findViewById(R.id.paged_section_count)));
        }
        Context context = this.context;
        LandingPageTitleHolder holder = (LandingPageTitleHolder) view.getTag();
        // The caller passes the title string as the first item argument and a
        // LandingPageTitleModel as the second; any other types fail the casts.
        String title = (String) arg0;
        LandingPageTitleModel model = (LandingPageTitleModel) arg1;
        boolean showDivider = model.showDivider;
        int pageCount = model.pageCount;
        holder.title.setText(title);
        holder.topDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // A zero or negative count hides the counter; any positive count is shown through
        // HashtagCountFormatter.
        if (pageCount > 0) {
            holder.pagedSectionCount.setVisibility(View.VISIBLE);
            holder.pagedSectionCount.setText(HashtagCountFormatter.format(context.getResources(), pageCount));
        } else {
            holder.pagedSectionCount.setVisibility(View.GONE);
        }
        return view;
    }
}
