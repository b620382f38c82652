/*
 * Drives a pull-up gallery drawer from one spring whose value is in pixels: 0 is closed and the
 * gallery's height is fully open. scrollBy moves the value directly while dragging, and
 * snapToEdge, called on release, sets the end value from fling direction or position.
 * onSpringUpdate turns the value into translations of the header and gallery. It also computes a
 * clamped 0..1 progress and passes it, with the raw value, to each registered
 * GalleryScrollListener. Both drag and release do nothing while featureGate.canScroll() returns
 * false.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class GalleryDrawer implements SpringListener {
    public final ViewGroup contentView;
    public final ViewGroup galleryView;
    public final ViewGroup headerView;
    private final SheetGestureTarget featureGate;
    public final List listeners = new ArrayList();
    public float progress;
    public final Spring spring;

    public GalleryDrawer(ViewGroup viewGroup, ViewGroup viewGroup2, SheetGestureTarget sheetGestureTarget) {
        this.contentView = viewGroup;
        this.headerView = viewGroup2;
        this.galleryView = (ViewGroup) viewGroup.findViewById(R.id.gallery_container);
        this.featureGate = sheetGestureTarget;
        // Tension 40, friction 8, with overshoot clamping.
        Spring created = SpringSystem.getInstance().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0d, 8.0d));
        created.overshootClampingEnabled = true;
        this.spring = created;
    }

    public final void scrollBy(float delta) {
        if (this.featureGate.canScroll()) {
            Spring spring2 = this.spring;
            // current - (-delta) is current + delta, so a positive delta opens the drawer; setting
            // the current value moves it without animating.
            spring2.setCurrentValue(spring2.getCurrentValue() - ((double) (-delta)));
        }
    }

    public final void snapToEdge(float velocity) {
        if (this.featureGate.canScroll()) {
            // Velocity is negated: a fling of -500 becomes +500 and opens the drawer, while +500
            // closes it.
            float springVelocity = -velocity;
            float currentValue = (float) this.spring.getCurrentValue();
            this.spring.setVelocity((double) springVelocity);
            int height = this.galleryView.getHeight();
            boolean opening = springVelocity > 0.0f;
            boolean closing = springVelocity < 0.0f;
            // Exact comparison: only a value of precisely 0 counts as closed.
            boolean isClosed = currentValue == 0.0f;
            if (!opening && !closing) {
                // Without a fling, a closed drawer stays put; otherwise snap to the nearer edge.
                if (isClosed) {
                    return;
                }
                // With a height of 600, a resting value of 350 snaps open and 200 snaps closed;
                // exactly 300 closes.
                if (currentValue > ((float) height) / 2.0f) {
                    opening = true;
                } else {
                    closing = true;
                }
            }
            if (opening) {
                this.spring.setEndValue((double) height);
            } else if (closing) {
                this.spring.setEndValue(0.0d);
            }
        }
    }

    @Override
    public final void onSpringAtRest(Spring spring2) {
    }

    @Override
    public final void onSpringActivate(Spring spring2) {
    }

    @Override
    public final void onSpringUpdate(Spring spring2) {
        float value = (float) spring2.getCurrentValue();
        int height = this.galleryView.getHeight();
        // Maps value / height into 0..1 and clamps it, so 900 on a 600 px gallery gives 1 and -50
        // gives 0.
        this.progress = (float) MathUtil.clamp(MathUtil.mapValueFromRangeToRange((double) value, 0.0d, (double) height, 0.0d, 1.0d), 0.0d, 1.0d);
        // The content view's translation and scale are reset on every update.
        this.contentView.setTranslationY(0.0f);
        this.contentView.setScaleX(1.0f);
        this.contentView.setScaleY(1.0f);
        float max = Math.max(value, 0.0f);
        // Damp movement past the gallery height.
        if (max > ((float) height)) {
            // Past the height, only 15% of the overshoot is applied: height 600 and value 700 give
            // 600 + 100 * 0.15 = 615.
            max = (max - ((float) height)) * 0.15f + ((float) height);
        }
        // The header rises by the damped offset while the gallery moves from one height below its
        // place up to 0; values below 0 are treated as 0.
        this.headerView.setTranslationY(-max);
        this.galleryView.setTranslationY(((float) height) - max);
        if (value > 0.0f) {
            this.galleryView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, so the closed gallery keeps its layout and the height used here
            // stays valid.
            this.galleryView.setVisibility(View.INVISIBLE);
        }
        // Listeners receive the clamped progress together with the raw, undamped spring value.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((GalleryScrollListener) this.listeners.get(i)).onScrollChanged(this.progress, value);
        }
    }

    @Override
    public final void onSpringEndStateChange(Spring spring2) {
    }
}
