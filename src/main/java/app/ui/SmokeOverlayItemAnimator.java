/*
 * A RecyclerView item animator that reads the smoke flag once at construction. When the flag is
 * on, move animations ignore a row's horizontal translation. When an overlay holder is set and
 * SmokeAnimationHelper allows it, a smoke burst plays over each newly added row.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.dalnera.direct.ui.DirectSmokeOverlayView;

import info.greensoft.igplus.R;

public final class SmokeOverlayItemAnimator extends DefaultItemAnimator {
    private final boolean smokeEnabled;
    public SmokeAnimationHolder overlayHolder;

    public SmokeOverlayItemAnimator() {
        super();
        smokeEnabled = ExperimentFlags.smokeOverlayFlag.get();
    }

    @Override
    public final boolean animateMove(final BaseViewHolder viewHolder, final int fromX, final int fromY, final int toX, final int toY) {
        if(smokeEnabled){
            // The row's translation is stashed, zeroed while the base animator records the move
            // and then restored, so a swipe offset is not treated as part of the move.
            float translationX = viewHolder.itemView.getTranslationX();
            viewHolder.itemView.setTranslationX(0.0f);
            boolean result = super.animateMove(viewHolder, fromX, fromY, toX, toY);
            viewHolder.itemView.setTranslationX(translationX);
            return result;
        }
        return super.animateMove(viewHolder, fromX, fromY, toX, toY);
    }

    @Override
    public final void animateRemove(final BaseViewHolder viewHolder) {
        super.animateRemove(viewHolder);
        SmokeAnimationHolder overlayAnimationHolder = this.overlayHolder;
    }

    @Override
    public final void animateAdd(final BaseViewHolder viewHolder) {
        super.animateAdd(viewHolder);
        SmokeAnimationHolder overlayHolder = this.overlayHolder;
        // Without an overlay holder, or when the helper declines, this is a plain add animation.
        if(overlayHolder != null && SmokeAnimationHelper.shouldAnimate(overlayHolder.mediaState, overlayHolder.threadState, viewHolder)) {
            RectF view1Bounds = ViewUtils.getBoundsOnScreen(((ItemBindingListener) viewHolder).getBindingView());
            DirectSmokeOverlayView smokeView = (DirectSmokeOverlayView) overlayHolder.host.fragment.smokeStub.getView();
            RectF smokeBounds = ViewUtils.getBoundsOnScreen(smokeView);
            // The row's screen bounds are converted into the smoke view's coordinates by
            // subtracting that view's screen origin.
            view1Bounds.offset(-smokeBounds.left, -smokeBounds.top);
            // The spring and bitmap are created only once per smoke view and reused on later adds.
            if (smokeView.spring == null) {
                Spring spring = SpringSystem.get().createSpring();
                spring.overshootClamping = true;
                smokeView.spring = spring.setSpringConfig(SpringConfig.create(1.0, 5.0)).addListener(new SmokeOverlayListener(smokeView));
                smokeView.bitmap = BitmapFactory.decodeResource(smokeView.getResources(), R.drawable.direct_smoke_overlay_asset);
            }

            smokeView.centerX = (int) view1Bounds.centerX();
            smokeView.centerY = (int) view1Bounds.centerY();
            smokeView.size = MathUtils.durationFor(400, ((int) Math.max(view1Bounds.width(), view1Bounds.height())));
            // Each add restarts the spring from 0 toward 1, using the centre and size just set.
            smokeView.spring.setCurrentValue(0.0).setEndValue(1.0);
        }
    }
}
