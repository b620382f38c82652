/*
 * Animates the status row's action icon from a spring-driven progress value. Each applyProgress
 * call moves the icon linearly along x and through an interpolator along y, toward the vertical
 * centre of the status text. While rotating, it tilts the icon along the direction of motion. The
 * last progress and position are kept between frames, so the tilt comes from the step between
 * consecutive positions. The frame listener and runnable are created here and are attached and
 * detached by MessageMetadataBinder.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class MessageMetadataHolder {
    private final Interpolator interpolator;
    public Handler handler;

    public final MessageMetadataBinder holder;
    public float progress;
    public float lastProgress;
    private float lastX;
    private float lastY;
    public float baseX;
    public float baseY;
    public float targetX;
    public float translationRange;
    public boolean rotating;
    public float startRotation;
    public Spring animator;
    public final SpringListener frameListener;
    public final Runnable frameRunnable;

    public MessageMetadataHolder(final MessageMetadataBinder binder) {
        interpolator = new SendStateInterpolator();
        frameListener = new SendStateFrameListener(this);
        frameRunnable = new SendStateRunnable(this);
        holder = binder;
        // The handler uses the main looper, so the posted frame runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A missing spring counts as not animating.
     */
    public final boolean isAnimating() {
        Spring spring = this.animator;
        return spring != null && !spring.isAtRest();
    }

    public static void applyProgress(final MessageMetadataHolder holder, final float progress) {
        // A repeated progress value is ignored, and the last position is not touched.
        if(holder.lastProgress == progress) {
            return;
        }

        // x moves linearly with progress; for example, progress 0.5 with a range of 28 gives 14.
        float x = holder.baseX + progress * holder.translationRange;
        // y moves from baseY toward minus the distance from the status view's top to the point
        // where the icon's centre meets the text's centre, shaped by the interpolator.
        float y = holder.baseY + holder.interpolator.getInterpolation(progress) * (-(holder.holder.statusView.getY() + ((float) holder.holder.statusView.getHeight()) / 2f - ((float) holder.holder.statusView.getContext().getResources().getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_size)) / 2f) - holder.baseY);
        float angle = 0.0f;
        if(holder.rotating) {
            // The tilt is the angle of the step from the previous position, atan(|dy|/|dx|). A
            // purely vertical step gives 90 degrees.
            angle = ((float) Math.toDegrees(Math.atan(((double) Math.abs(y - holder.lastY)) / ((double) Math.abs(x - holder.lastX)))));
            // During the first half the tilt never drops below the start rotation, and at progress
            // 1 or more it is 0.
            if(progress < 0.5f) {
                angle = Math.max(angle, Math.abs(holder.startRotation));
            } else if(progress >= 1.0f) {
                angle = 0.0f;
            }

            // The angle is negated unless the target lies to the left of the base.
            if(!(holder.targetX < holder.baseX)) {
                angle = -angle;
            }
        } else {
            // An icon that is not rotating keeps its start rotation throughout.
            angle = holder.startRotation;
        }

        MessageMetadataBinder binder = holder.holder;
        // Only styles that have an action icon are moved, but the last progress and position are
        // recorded for every call.
        if(binder.hasActionIcon()) {
            ImageView iconView = (ImageView) binder.actionIconStub.getView();
            iconView.setTranslationX(x);
            iconView.setTranslationY(y);
            iconView.setRotation(angle);
            // The text offset is reported in step with the icon: the full translation at progress
            // 0 and none at 1.
            float offset = holder.holder.textTranslation * (1.0f - progress);
            DoubleTapListener listener = holder.holder.offsetListener;
            if(listener != null) {
                listener.onOffsetChanged(offset);
            }}

        holder.lastProgress = progress;
        holder.lastX = x;
        holder.lastY = y;
    }
}
