/*
 * Holds the avatar, name, status and timestamp views of a direct action row. They are looked up
 * once from the given view after the BaseViewHolder constructor receives it, so binding code can
 * set them without repeated findViewById searches.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class DirectActionAvatarViewHolder extends BaseViewHolder {
    public final CircularImageView avatarView;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView timeStampView;

    public DirectActionAvatarViewHolder(View view) {
        super(view);
        this.avatarView = (CircularImageView)view.findViewById(R.id.direct_action_row_avatar);
        this.nameView = (TextView)view.findViewById(R.id.direct_action_row_name);
        this.statusView = (TextView)view.findViewById(R.id.direct_action_row_status);
        this.timeStampView = (TextView)view.findViewById(R.id.direct_action_row_time_stamp);
    }
}
