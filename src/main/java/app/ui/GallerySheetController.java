/*
 * Drives a sliding gallery panel from one spring whose value is the panel position in pixels: 0 is
 * closed and galleryContainer's height is open. Input methods move the spring or retarget it. Each
 * spring update calls updateOffset, which translates the bottom and gallery containers, toggles
 * the gallery's visibility and reports a normalized offset from 0 to 1 to listeners. Nothing is
 * applied while modeSource is in LIVE mode, and onScroll sends the spring back to 0 while
 * stateSource is active.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class GallerySheetController implements SpringListener {
    private final ViewGroup topContainer;
    private final ViewGroup bottomContainer;
    private final ViewGroup galleryContainer;
    private final SheetGestureTarget sheetTarget;
    private final LiveModeSource modeSource;
    private final TextToCamOverlay stateSource;
    private final boolean dismissable;

    public float offset;
    public final Spring spring;

    private final List listeners = new ArrayList<>();

    public GallerySheetController(ViewGroup topContainer, ViewGroup bottomContainer, SheetGestureTarget sheetTarget, LiveModeSource modeSource, TextToCamOverlay stateSource, boolean dismissable) {
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.galleryContainer = (ViewGroup) topContainer.findViewById(R.id.gallery_container);
        this.sheetTarget = sheetTarget;
        this.modeSource = modeSource;
        this.stateSource = stateSource;
        this.dismissable = dismissable;
        Spring spring = SpringSystem.create().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0d, 8.0d));
        // Overshoot clamping stops the spring at its end value instead of letting it bounce past
        // it.
        spring.overshootClampingEnabled = true;
        this.spring = spring.addListener(this);
    }

    public final void addListener(CaptureListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final boolean isAtRest() {
        // Exact comparison. offset changes only in updateOffset, so it stays frozen while in LIVE
        // mode.
        return this.offset == 0.0f;
    }

    private void updateOffset(float pos) {
        if (modeSource.mode != CaptureMode.LIVE) {
            int height;
            float offset;
            height = this.galleryContainer.getHeight();
            // Maps the position to 0 to 1 against the gallery height. With a height of 800, pos
            // 200 gives 0.25, -50 gives 0 and 900 gives 1.
            offset = (float) MathUtil.clamp(MathUtil.mapRange((double) pos, 0.0d, (double) height, 0.0d, 1.0d), 0.0d, 1.0d);
            this.offset = offset;

            // The top container is reset on every update, undoing any translation or scale it had.
            this.topContainer.setTranslationY(0.0F);
            this.topContainer.setScaleX(1.0F);
            this.topContainer.setScaleY(1.0F);

            // Movement past either end is damped
            float shifted = pos;
            // Only 15% of any movement past an end is kept. With a height of 800, pos -100 becomes
            // -15 and pos 900 becomes 815.
            if (pos < 0.0F) {
                shifted = pos * 0.15F;
            } else if (pos > (float) height) {
                shifted = (float) height + 0.15F * (pos - (float) height);
            }

            float translation = -shifted;
            this.bottomContainer.setTranslationY(translation);

            // The gallery starts one height below its resting place at pos 0 and rises with the
            // bottom container, reaching zero translation at pos equal to height.
            this.galleryContainer.setTranslationY((float) height + translation);

            // Hidden at 0 and below, so the closed gallery is not drawn.
            if (pos > 0.0F) {
                this.galleryContainer.setVisibility(View.VISIBLE);
            } else {
                this.galleryContainer.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < this.listeners.size(); i++) {
                ((CaptureListener) this.listeners.get(i)).onOffsetChanged(this.offset, pos);
            }
        }
    }

    @Override
    public final void onUpdate(Spring spring) {
        updateOffset((float) spring.getCurrentValue());
    }

    @Override
    public final void onAtRest(Spring spring) {
    }

    @Override
    public final void onEndStateChange(Spring spring) {
    }

    @Override
    public final void onActivate(Spring spring) {
    }

    /**
     * Subtracting the negated amount adds it, so a nudge of 30 raises the position by 30. Nudges
     * are ignored when the target cannot scroll or stateSource is active.
     */
    public final void nudgeSpring(float amount) {
        if (this.sheetTarget.canScroll() && !this.stateSource.isActive()) {
            double nudgeOffset = (double) (-amount);
            Spring currentSpring = this.spring;
            currentSpring.setCurrentValue(currentSpring.getCurrentValue() - nudgeOffset);
        }
    }

    /**
     * dx is negated to give the spring velocity. The method returns true when the scroll was
     * handled and false when the target cannot scroll, or when a zero-distance scroll arrives at
     * exactly 0.
     */
    public final boolean onScroll(float dx, float velocity) {
        boolean scrollingUp;
        boolean scrollingDown;
        boolean stationary;
        boolean fromDown;
        boolean fromUp;
        if (this.sheetTarget.canScroll()) {
            float distance = -dx;
            float dest = (float) this.spring.getCurrentValue();
            this.spring.setVelocity((double) distance);
            int height = this.galleryContainer.getHeight();
            if (distance > 0.0f) {
                scrollingDown = true;
            } else {
                scrollingDown = false;
            }

            if (distance < 0.0f) {
                scrollingUp = true;
            } else {
                scrollingUp = false;
            }

            if (velocity == 0.0f) {
                stationary = true;
            } else {
                stationary = false;
            }

            if (dest > 0.0f) {
                fromDown = true;
            } else {
                fromDown = false;
            }

            if (dest == 0.0f) {
                fromUp = true;
            } else {
                fromUp = false;
            }

            if (this.stateSource.isActive()) {
                this.spring.setVelocity(0.0d).setEndValue(0.0d);
            } else {
                // Leaving this block, either by the break or by reaching its end when scrolling
                // down, opens the panel to height.
                openSheet:
                {
                    if (!scrollingDown) {
                        if (scrollingUp) {
                            // When dismissable is set, an upward scroll with zero velocity from a
                            // position at or below 0 breaks out and opens instead of closing.
                            if (this.dismissable && stationary && !fromDown) {
                                break openSheet;
                            }

                            this.spring.setEndValue(0.0d);
                            return true;
                        }

                        if (fromUp) {
                            return false;
                        }

                        // With zero distance, the nearer end wins. With a height of 800, dest 500
                        // opens to 800 and dest 300 closes to 0.
                        if (!(dest > (float) height / 2.0F)) {
                            this.spring.setEndValue(0.0d);
                            return true;
                        }
                    }
                }

                this.spring.setEndValue((double) height);
            }

            return true;
        }
        return false;
    }

    /**
     * Jumps straight to the nearer end without animating; it does nothing when offset is already
     * 0. With a height of 800, a value of 500 goes to 800 and 300 goes to 0.
     */
    public final void settle() {
        if (this.offset != 0.0f) {
            double settlePosition = 0.0d;
            int height = this.galleryContainer.getHeight();
            if (this.spring.getCurrentValue() > (double) height / 2.0d) {
                settlePosition = (double) height;
            }
            Spring currentSpring = this.spring;
            currentSpring.setCurrentValue(settlePosition);
        }
    }

    /**
     * true animates to 0 by setting the end value; false sets the current value to 0 at once.
     */
    public final void setRestPosition(boolean up) {
        if (up) {
            this.spring.setEndValue(0.0d);
        } else {
            this.spring.setCurrentValue(0.0d);
        }
    }

    /**
     * true animates to height; false sets the current value to height at once.
     */
    public final void snapToEdge(boolean down) {
        int height = this.galleryContainer.getHeight();
        if (down) {
            this.spring.setEndValue((double) height);
        } else {
            this.spring.setCurrentValue((double) height);
        }
    }
}
