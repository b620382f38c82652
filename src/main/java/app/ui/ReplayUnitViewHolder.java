/*
 * Holds the views of one replay tray item behind ReelItemContract. The constructor splits the
 * inflated view into a content holder and an avatar holder found under avatar_container, and most
 * getters simply read from one of the two. The animated view, which drives show, hide and the
 * on-screen bounds, is the avatar rather than the whole item. Measured size is computed by
 * ReelItemMeasurer from the content view and then cached.
 */
package app.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class ReplayUnitViewHolder extends ItemPosition implements ReelItemContract {
    public final ReelAvatarHolder avatarHolder;
    /**
     * Zero means not yet measured. Both cache fields are always filled together, by whichever
     * getter runs first.
     */
    private int cachedHeight;
    private int cachedWidth;
    public final ReelContentHolder contentHolder;

    public ReplayUnitViewHolder(View view, Context context, boolean z) {
        super(view);
        this.contentHolder = new ReelContentHolder(view, context, z);
        this.avatarHolder = new ReelAvatarHolder(view.findViewById(info.greensoft.igplus.R.id.avatar_container));
    }

    @Override // app.ui.ReelItemContract
    public final View getMediaView() {
        return this.contentHolder.views.mediaHolder.mediaView;
    }

    @Override // app.ui.ReelItemContract
    public final View getContentView() {
        return this.contentHolder.views.contentView;
    }

    @Override // app.ui.ReelItemContract
    public final View getRootView() {
        return super.itemView;
    }

    @Override // app.ui.ReelItemContract
    public final View getAnimatedView() {
        return this.avatarHolder.getAvatarView();
    }

    @Override // app.ui.ReelItemContract
    public final String getTitleText() {
        return this.contentHolder.views.title;
    }

    @Override // app.ui.ReelItemContract
    public final GradientSpinner getAvatarSpinner() {
        return this.avatarHolder.spinner;
    }

    @Override // app.ui.ReelItemContract
    public final void setAlphaFraction(float f) {
        // Passes this holder itself to ReelItemMeasurer along with the fraction.
        ReelItemMeasurer.applyFraction(this, f);
    }

    @Override // app.ui.ReelItemContract
    public final int getMeasuredHeight() {
        // One measure call fills both width and height, so a later getMeasuredWidth does not
        // measure again. If the measured height is itself 0, nothing sticks and each call measures
        // anew.
        if (this.cachedHeight == 0) {
            Pair pair = ReelItemMeasurer.measure(getContentView());
            this.cachedWidth = (Integer) pair.first;
            this.cachedHeight = (Integer) pair.second;
        }
        return this.cachedHeight;
    }

    @Override // app.ui.ReelItemContract
    public final int getMeasuredWidth() {
        // Mirrors getMeasuredHeight: a width that measures as 0 is never cached.
        if (this.cachedWidth == 0) {
            Pair pair = ReelItemMeasurer.measure(getContentView());
            this.cachedWidth = (Integer) pair.first;
            this.cachedHeight = (Integer) pair.second;
        }
        return this.cachedWidth;
    }

    @Override // app.ui.ReelItemContract
    public final void showContent() {
        // Only the avatar is shown, not the whole item.
        getAnimatedView().setVisibility(View.VISIBLE);
    }

    @Override // app.ui.ReelItemContract
    public final void hideContent() {
        // INVISIBLE, so the avatar still takes up layout space and the item keeps its
        // size while hidden.
        getAnimatedView().setVisibility(View.INVISIBLE);
    }

    @Override // app.ui.ReelItemContract
    public final void bindListener(MediaItemHolder mediaItemHolder) {
    }

    @Override // app.ui.ReelItemContract
    public final RectF getBoundsOnScreen() {
        // Bounds come from the avatar view, the same view returned by getAnimatedView.
        return ViewUtils.getBounds(getAnimatedView());
    }

    @Override // app.ui.ReelItemContract
    public final View getFooterView() {
        return this.contentHolder.views.footerView;
    }

    @Override // app.ui.ReelItemContract
    public final void setProgress(float f) {
    }
}
