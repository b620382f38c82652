/*
 * Renders one checkable row for a BusinessSummary. getView inflates a row or reuses one, and keeps
 * its image, name, category, checkbox and container in a PageRowViewHolder tag. It then binds the
 * summary's picture URL, name and category, plus the checked state taken from the extra argument.
 * Taps on the container go to a PageRowClickListener built from the shared PageRowListener and
 * this row's summary.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

import info.greensoft.igplus.R;

public final class PageRowAdapter extends RowAdapter {
    private final Context context;
    private final PageRowListener listener;

    public PageRowAdapter(Context context, PageRowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra) {
        // Views are looked up once per inflated row; later binds reuse the holder from the tag.
        if (convertView == null) {
            convertView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_page, parent, false);
            PageRowViewHolder holder = new PageRowViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.row_page_container);
            holder.imageView = (ConstrainedImageView) convertView.findViewById(R.id.row_page_imageview);
            holder.name = (TextView) convertView.findViewById(R.id.row_page_name);
            holder.category = (TextView) convertView.findViewById(R.id.row_page_category);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }
        PageRowViewHolder holder2 = (PageRowViewHolder) convertView.getTag();
        BusinessSummary businessSummary = (BusinessSummary) item;
        PageRowListener listener = this.listener;
        // extra must be a non-null Boolean, since it is cast and unboxed. It sets the checkbox
        // directly, without going through a click.
        boolean checked = ((Boolean) extra).booleanValue();
        // A summary with no profilePicture passes a null URL rather than dereferencing the missing
        // picture.
        holder2.imageView.setUrl(businessSummary.profilePicture == null ? null : businessSummary.profilePicture.url);
        holder2.name.setText(businessSummary.name);
        holder2.category.setText(businessSummary.category);
        holder2.checkbox.setChecked(checked);
        // The listener is replaced on each bind so that a recycled row always reports its current
        // summary.
        holder2.container.setOnClickListener(new PageRowClickListener(listener, businessSummary));
        return convertView;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object object, Object object2) {
        // Single view type 0, in line with getViewTypeCount returning 1.
        rowViewHolder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
