/*
 * Finds a system comment row's views once, in the constructor, so binding code reads fields
 * instead of searching the view tree. The button and the avatar stack sit behind view stubs
 * wrapped in LazyViewStub. Avatar size and border are read once as pixel sizes from dimension
 * resources.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import info.greensoft.igplus.R;

// A system comment's row in a live's comment list: its icon, or the avatars of who asked to join, and its button.
public final class SystemCommentViewHolder extends CommentViewHolder {
    public final View itemRoot;
    public final View iconFrame;
    public final ImageView iconImage;
    public final LazyViewStub actionButtonStub;
    public final LazyViewStub avatarStackStub;
    public final int avatarSize;
    public final int avatarBorder;

    public SystemCommentViewHolder(View view) {
        super(view);
        // The same view that was passed to the superclass, kept under its own name.
        this.itemRoot = view;
        this.iconFrame = view.findViewById(R.id.live_system_comment_icon_frame);
        this.iconImage = (ImageView) view.findViewById(R.id.live_system_comment_icon);
        this.actionButtonStub = new LazyViewStub((ViewStub) view.findViewById(R.id.live_system_comment_button_stub));
        this.avatarStackStub = new LazyViewStub((ViewStub) view.findViewById(R.id.live_system_comment_avatars_stub));
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        this.avatarSize = view.getResources().getDimensionPixelSize(R.dimen.avatar_size_xsmall);
        this.avatarBorder = view.getResources().getDimensionPixelSize(R.dimen.live_system_comment_avatar_border);
    }
}
