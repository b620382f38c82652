package com.dalnera.tagging.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The hints over a photo that say it has product tags; they fade in and out with an animator. */
public class TagHintsLayout extends FrameLayout {
    public Animator hintAnimator;

    public TagHintsLayout(Context context) {
        super(context);
    }

    public TagHintsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Animator loadAnimator(TagHintsLayout layout, int animatorRes) {
        Animator animator = AnimatorInflater.loadAnimator(layout.getContext(), animatorRes);
        animator.setTarget(layout);
        return animator;
    }
}
