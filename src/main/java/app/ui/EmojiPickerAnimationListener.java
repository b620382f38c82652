/*
 * Animation listener for the picker's slide-in. It makes the picker parent visible as the
 * animation starts, and does nothing at its end or on repeat.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Shows the emoji picker as its slide in starts.
public final class EmojiPickerAnimationListener implements Animation.AnimationListener {
    private final EmojiPickerV1Controller controller;
    private final EmojiPickerV1Views views;

    public EmojiPickerAnimationListener(EmojiPickerV1Controller controller, EmojiPickerV1Views views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // A GONE view is not drawn, so the slide-in would run unseen unless the parent became
        // visible here at the start.
        this.views.emojiPickerParent.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
