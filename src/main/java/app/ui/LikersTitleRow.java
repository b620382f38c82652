/*
 * Shows the like-count heading above a list of likers as a single row. LikersTitle.count is
 * formatted through HashtagCountFormatter with the context's resources.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class LikersTitleRow extends RowAdapter {
    private Context context;

    public LikersTitleRow(Context context) {
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        // The holder is created only on first inflation; recycled views reuse the one in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.likers_title_row, parent, false);
            LikersTitleViewHolder holder = new LikersTitleViewHolder();
            holder.likeCount = (TextView) convertView.findViewById(R.id.like_count);
            convertView.setTag(holder);
        }
        LikersTitleViewHolder holder2 = (LikersTitleViewHolder) convertView.getTag();
        // The count is set again on every bind, so a recycled view shows the current item's count.
        holder2.likeCount.setText(HashtagCountFormatter.formatCount(this.context.getResources(), ((LikersTitle) item).count));
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        LikersTitle model = (LikersTitle) item;
        Void key = (Void) modelKey;
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
