/*
 * View holder for a reel tray tile that implements ReelItemContract by handing each role to one of
 * two helpers. A ReelContentHolder supplies the ring, meta and avatar views and the title. A
 * DoubleAvatarHolder supplies the spinner and its front avatar, which is the view that
 * showSpinnerView, hideSpinnerView and getSpinnerBounds act on. Both paddings come from one
 * ReelItemMeasurer.measure call on the meta view, and the result is cached in two fields shared by
 * the padding getters.
 */
package app.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

/**
 * Reel (story) tray tile view holder.
 */
public final class ReelItemViewHolder extends ItemPosition implements ReelItemContract {

    public final DoubleAvatarHolder avatarHolder;
    public final ReelContentHolder contentHolder;
    /**
     * A value of 0 means "not measured yet". Both values are filled by the same measure call.
     */
    private int cachedWidth;
    private int cachedHeight;

    public ReelItemViewHolder(View itemView, Context context, boolean enableSpinner) {
        super(itemView);
        contentHolder = new ReelContentHolder(itemView, context, enableSpinner);
        avatarHolder = new DoubleAvatarHolder(itemView.findViewById(R.id.avatar_container));
    }

    @Override
    public View getRingView() {
        return contentHolder.storyHolder.ringHolder.ringView;
    }

    @Override
    public View getMetaView() {
        return contentHolder.storyHolder.metaView;
    }

    @Override
    public View getRootView() {
        return super.itemView;
    }

    @Override
    public String getTrayTitle() {
        return contentHolder.getTrayTitle();
    }

    @Override
    public GradientSpinner getSpinner() {
        return avatarHolder.seenSpinner;
    }

    @Override
    public void setFadeProgress(float progress) {
        ReelItemMeasurer.applyFadeProgress(this, progress);
    }

    /**
     * Returns the second value of the measured pair. For example, if measure gives (12, 30), the
     * bottom padding is 30 and the top padding is 12. A measured 0 is not kept, so the meta view
     * is measured again on the next call.
     */
    @Override
    public int getBottomPadding() {
        int w;
        if (cachedHeight == 0) {
            Pair<Integer, Integer> result = ReelItemMeasurer.measure(getMetaView());
            w = result.first;
            cachedWidth = w;
            int h = result.second;
            cachedHeight = h;
            return h;
        } else {
            return cachedHeight;
        }
    }

    /**
     * Returns the first value of the pair. It checks cachedWidth while getBottomPadding checks
     * cachedHeight, so each padding is remeasured only when its own value is still 0.
     */
    @Override
    public int getTopPadding() {
        int h;
        if (cachedWidth == 0) {
            Pair<Integer, Integer> result = ReelItemMeasurer.measure(getMetaView());
            int w = result.first;
            cachedWidth = w;
            h = result.second;
            cachedHeight = h;
            return w;
        } else {
            return cachedWidth;
        }
    }

    @Override
    public void showSpinnerView() {
        getSpinnerView().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinnerView() {
        getSpinnerView().setVisibility(View.INVISIBLE);
    }

    @Override
    public RectF getSpinnerBounds() {
        return ViewUtils.getBounds(getSpinnerView());
    }

    @Override
    public View getAvatarView() {
        return contentHolder.storyHolder.avatarView;
    }

    /**
     * The spinner view is the front avatar, not the GradientSpinner that getSpinner returns.
     */
    @Override
    public View getSpinnerView() {
        return avatarHolder.frontAvatar;
    }

    /**
     * Both callbacks do nothing for this tile.
     */
    @Override
    public void setCallback(MediaItemHolder cb) {
    }

    @Override
    public void applyTransitionAlpha(float alpha) {
    }
}
