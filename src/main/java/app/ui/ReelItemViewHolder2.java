/*
 * Holds the views of the user's own story entry, found once in the constructor. It also builds a
 * SelfReelViewHolder and a ReelRingHolder over the same root view, so all three work on one view
 * tree. itemModel and label are not set here and start null.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

/**
 * View holder for the "Your Story" reel item.
 */
public final class ReelItemViewHolder2 extends BaseViewHolder {
    public final View avatarContainer;
    /**
     * Shares the root view passed to this holder, so it finds its own text views in the same
     * layout.
     */
    public final SelfReelViewHolder yourStoryHolder;
    public final LinearLayout outerContainer;
    public MediaItemHolder itemModel;
    public String label;
    public final View avatarView;
    public final View metaView;
    public final ReelRingHolder ringHolder;

    public ReelItemViewHolder2(View view) {
        super(view);

        outerContainer = (LinearLayout) view.findViewById(R.id.outer_container);
        avatarContainer = view.findViewById(R.id.avatar_container);
        view.findViewById(R.id.badge_label);
        yourStoryHolder = new SelfReelViewHolder(view);
        avatarView = view.findViewById(R.id.avatar_image_view);
        metaView = view.findViewById(R.id.reel_unit_footer);
        ringHolder = new ReelRingHolder(view);
    }
}
