/*
 * When run, loads the show animation for the given TagHintsLayout into the layout's hintAnimator
 * field, attaches a listener that receives this runnable, and starts the animation.
 */
package app.ui;

import com.dalnera.tagging.widget.TagHintsLayout;

import info.greensoft.igplus.R;

public final class HintShowRunnable implements Runnable {
    public final TagHintsLayout layout;

    public HintShowRunnable(TagHintsLayout tagHintsLayout) {
        this.layout = tagHintsLayout;
    }

    @Override
    public final void run() {
        TagHintsLayout tagHintsLayout = this.layout;
        tagHintsLayout.hintAnimator = TagHintsLayout.loadAnimator(tagHintsLayout, R.animator.tag_hint_show_animation);
        tagHintsLayout.hintAnimator.addListener(new HintAnimatorListener(this));
        tagHintsLayout.hintAnimator.start();
    }
}
