/*
 * Holds the views of one story tray item behind ReelItemContract. The constructor builds a content
 * holder from the item view and a ReelRowHolder from the avatar_container child. Getters read
 * media, content, footer and title from the content holder, and read the spinner and animated view
 * from the avatar row. Show, hide and on-screen bounds all act on the avatar view, and the
 * measured size is computed once by ReelItemMeasurer from the content view and then cached.
 */
package app.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class StoryUnitViewHolder extends ItemPosition implements ReelItemContract {
    public final ReelRowHolder avatarHolder;
    /**
     * A value of 0 marks the cache as empty; a single measure call fills both fields.
     */
    private int cachedHeight;
    private int cachedWidth;
    public final ReelContentHolder contentHolder;

    public StoryUnitViewHolder(View view, Context context, boolean z) {
        super(view);
        this.contentHolder = new ReelContentHolder(view, context, z);
        this.avatarHolder = new ReelRowHolder(view.findViewById(info.greensoft.igplus.R.id.avatar_container));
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
        return this.avatarHolder.getSpinner();
    }

    @Override // app.ui.ReelItemContract
    public final void setAlphaFraction(float f) {
        // Passes this holder itself to ReelItemMeasurer along with the fraction.
        ReelItemMeasurer.applyFraction(this, f);
    }

    @Override // app.ui.ReelItemContract
    public final int getMeasuredHeight() {
        // Filling width here too spares getMeasuredWidth a second measure. A height that measures
        // as 0 is never cached, so each call measures again.
        if (this.cachedHeight == 0) {
            Pair pair = ReelItemMeasurer.measure(getContentView());
            this.cachedWidth = (Integer) pair.first;
            this.cachedHeight = (Integer) pair.second;
        }
        return this.cachedHeight;
    }

    @Override // app.ui.ReelItemContract
    public final int getMeasuredWidth() {
        // The same single-measure rule applies: a width that measures as 0 is re-measured on every
        // call.
        if (this.cachedWidth == 0) {
            Pair pair = ReelItemMeasurer.measure(getContentView());
            this.cachedWidth = (Integer) pair.first;
            this.cachedHeight = (Integer) pair.second;
        }
        return this.cachedWidth;
    }

    @Override // app.ui.ReelItemContract
    public final void showContent() {
        // Applies to the avatar only.
        getAnimatedView().setVisibility(View.VISIBLE);
    }

    @Override // app.ui.ReelItemContract
    public final void hideContent() {
        // INVISIBLE, so layout space is kept while the avatar is hidden.
        getAnimatedView().setVisibility(View.INVISIBLE);
    }

    @Override // app.ui.ReelItemContract
    public final void bindListener(MediaItemHolder mediaItemHolder) {
    }

    @Override // app.ui.ReelItemContract
    public final RectF getBoundsOnScreen() {
        // Uses the avatar's bounds, matching getAnimatedView.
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
