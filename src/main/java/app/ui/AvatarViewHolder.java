package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

import info.greensoft.igplus.R;

/**
 * Avatar view holder for the presence indicator.
 */
public final class AvatarViewHolder extends BaseViewHolder {

    /** Avatar image view. */
    public final CircularImageView avatar;

    /**
     * The avatar view holder for view type 0.
     */
    public AvatarViewHolder(View itemView) {
        super(itemView);
        avatar = (CircularImageView) itemView.findViewById(R.id.direct_thread_presence_avatar);
    }

    /** The activity feed's avatar binder shows this avatar, or the stacked one in its place. */
    public StackedAvatarView stackedAvatar;

    public CircularImageView getAvatar() {
        return avatar;
    }

    public StackedAvatarView getStackedAvatar() {
        return stackedAvatar;
    }
}
