/*
 * Animation listener for the picker's slide-out. It sets the picker parent to GONE once the
 * animation ends, and does nothing at its start or on repeat.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Hides the emoji picker once its slide out has finished.
public final class EmojiPickerHideListener implements Animation.AnimationListener {
    private final EmojiPickerV1Controller controller;
    private final EmojiPickerV1Views views;

    public EmojiPickerHideListener(EmojiPickerV1Controller controller, EmojiPickerV1Views views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hiding only at the end lets the slide-out be seen. GONE then takes the picker out of
        // layout, so it holds no space and gets no touches.
        this.views.emojiPickerParent.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
