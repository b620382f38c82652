/*
 * Holds the avatar image and the request-count text of a follow-request row; they are looked up
 * once at inflation and reused on each rebind through the view's tag.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class FollowRequestRowHolder {
    public final View rootView;
    public final CircularImageView avatarView;
    public final TextView countText;

    public FollowRequestRowHolder(View rootView) {
        this.rootView = rootView;
        this.avatarView = (CircularImageView) rootView.findViewById(R.id.row_user_imageview);
        this.countText = (TextView) rootView.findViewById(R.id.group_follow_request_count);
    }
}
