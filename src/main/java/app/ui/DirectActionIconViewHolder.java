/*
 * Holds the views of a direct action row that shows either an action icon or a profile picture,
 * both reached through LazyViewStub wrappers, plus the status and timestamp text views.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class DirectActionIconViewHolder extends BaseViewHolder {
    public final LazyViewStub actionIconStub;
    public final LazyViewStub profilePictureStub;
    public final TextView statusView;
    public final TextView timeStampView;

    public DirectActionIconViewHolder(View view) {
        super(view);
        this.actionIconStub = new LazyViewStub((ViewStub)view.findViewById(R.id.direct_action_row_action_icon));
        this.profilePictureStub = new LazyViewStub((ViewStub)view.findViewById(R.id.direct_action_row_profile_pic));
        this.statusView = (TextView)view.findViewById(R.id.direct_action_row_status);
        this.timeStampView = (TextView)view.findViewById(R.id.direct_action_row_time_stamp);
    }

    /**
     * The profile picture is hidden before the icon is shown, so only one of the
     * two is ever visible.
     */
    public final void setActionIcon(Drawable drawable) {
        this.profilePictureStub.setVisibility(View.GONE);
        ((ImageView) this.actionIconStub.getView()).setImageDrawable(drawable);
        this.actionIconStub.setVisibility(View.VISIBLE);
    }
}
