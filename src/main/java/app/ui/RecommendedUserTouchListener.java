package app.ui;

import android.view.View;

// A tap on the avatar of a suggested user row that shows a story ring.
public final class RecommendedUserTouchListener implements ClickListener {
    private final RecommendedUserViewHolder holder;

    public RecommendedUserTouchListener(RecommendedUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemClick(View view) {
        if (this.holder.avatarRing == null) {
            return false;
        }
        this.holder.avatarRing.openReel();
        return true;
    }
}
