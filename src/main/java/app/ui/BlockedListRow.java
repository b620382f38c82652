/*
 * Renders one row for each blocked user, showing avatar, username and full name. A click on the
 * row container is routed to the listener together with the item. The view holder is cached in the
 * view's tag. bindRows registers a single row of type 0, which matches getViewTypeCount returning
 * 1.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class BlockedListRow extends RowAdapter {
    private final Context context;
    private final BlockedListListener blockedListener;

    public BlockedListRow(Context context, BlockedListListener listener) {
        this.context = context;
        this.blockedListener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        // The holder is built only when a view is first inflated; recycled views reuse the tagged
        // holder, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.blocked_list_row, parent, false);
            BlockedListViewHolder holder = new BlockedListViewHolder();
            holder.container = (ViewGroup) convertView.findViewById(R.id.blocked_list_container);
            holder.avatar = (CircularImageView) convertView.findViewById(R.id.blocked_list_user_imageview);
            holder.username = (TextView) convertView.findViewById(R.id.blocked_list_username);
            holder.fullname = (TextView) convertView.findViewById(R.id.blocked_list_fullname);
            convertView.setTag(holder);
        }
        // Every bound field, including the click listener, is overwritten on each bind, so a
        // recycled row does not keep the previous user's data or target.
        BlockedListViewHolder holder2 = (BlockedListViewHolder) convertView.getTag();
        BlockedUserItem blockedUserItem = (BlockedUserItem) item;
        BlockedListListener listener = this.blockedListener;
        holder2.avatar.setUrl(blockedUserItem.avatarUrl);
        holder2.username.setText(blockedUserItem.username);
        holder2.fullname.setText(blockedUserItem.fullname);
        holder2.container.setOnClickListener(new BlockedUserClickListener(listener, blockedUserItem));
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        BlockedUserItem model = (BlockedUserItem) item;
        Void key = (Void) modelKey;
        rh.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
