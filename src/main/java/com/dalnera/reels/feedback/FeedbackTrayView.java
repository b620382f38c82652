/*
 * Places one tappable icon per Reaction value and a final close button in a frame, then springs
 * the icons from a collapsed point onto a circular arc. onLayout computes that point plus each
 * icon's target and starting rotation, and if showOnLayout is set drives the spring toward 1;
 * onSpringUpdate maps the spring's progress onto each child's position, scale and rotation;
 * reaching rest clears showOnLayout.
 */
package com.dalnera.reels.feedback;

import app.ui.AvatarViewBuilder;
import app.ui.Reaction;
import app.ReactionClickListener;
import app.ReactionSentListener;
import app.ui.Spring;
import app.ui.SpringConfig;
import app.ui.SpringListener;
import app.ui.SpringSystem;
import app.ui.MathUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;

/**
 * The tray view contains a close button and a set of feedback icons represented as ImageViews.
 * The icons are animated by a spring onto an arc.
 */
public class FeedbackTrayView extends FrameLayout implements SpringListener {
    private static final SpringConfig anchorPoint = SpringConfig.create(21.02, 193.41);
    public int centerX;
    public int centerY;
    public boolean showOnLayout;
    public int reactionCount;
    public int reactionSize;
    public ReactionSentListener reactionSentListener;
    public Spring progressAnimator;
    /**
     * Top-left target of each reaction icon, indexed like the reaction children and rebuilt on
     * every layout.
     */
    public final ArrayList targetPoints = new ArrayList();
    public final ArrayList targetRotations = new ArrayList();

    public FeedbackTrayView(final Context context) {
        super(context);
        initReactions();
    }

    public FeedbackTrayView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initReactions();
    }

    public FeedbackTrayView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        initReactions();
    }

    private void initReactions() {
        final Resources resources = getContext().getResources();
        final int padding = resources.getDimensionPixelSize(R.dimen.story_tray_reaction_padding);
        // The box size is the icon plus padding on both sides: a 40 px icon with 8 px padding
        // gives 56.
        reactionSize = resources.getDimensionPixelSize(R.dimen.story_tray_reaction_size) + (padding * 2);
        progressAnimator = SpringSystem.getInstance().createSpring().setSpringConfig(anchorPoint).addListener(this);
        final Reaction[] values = Reaction.VALUES;
        reactionCount = values.length;
        final LayoutParams params = new LayoutParams(reactionSize, reactionSize);
        final int length = values.length;
        // Reactions are added first in Reaction.VALUES order and the close button last;
        // onSpringUpdate relies on that child order.
        for (int i = 0; i < length; i++) {
            final Reaction reaction = values[i];
            final ImageView action = new ImageView(getContext());
            action.setImageResource(reaction.getDrawableResId());
            action.setContentDescription(resources.getString(reaction.getContentDescriptionResId()));
            action.setPadding(padding, padding, padding, padding);
            final AvatarViewBuilder avBuilder = new AvatarViewBuilder(action);
            avBuilder.animateOnPress = true;
            avBuilder.pressedScale = 0.75f;
            avBuilder.listener = new ReactionClickListener(this, reaction);
            avBuilder.build();
            addView(action, params);
        }
        final ImageView closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.instagram_close_outline_44);
        closeButton.setContentDescription(resources.getString(R.string.close));
        closeButton.setPadding(padding, padding, padding, padding);
        addView(closeButton, params);
    }

    @Override
    public final void onSpringActivate(final Spring spring) {
    }

    @Override
    public final void onSpringEndStateChange(final Spring spring) {
    }

    @Override
    public final void onSpringUpdate(final Spring spring) {
        // The targets read below come from onLayout, so updates need a prior layout.
        final float progress = (float) spring.getCurrentValue();
        for (int i = 0; i < reactionCount; i++) {
            final ImageView child = (ImageView) getChildAt(i);
            final PointF target = (PointF) targetPoints.get(i);
            // As the arguments read, icons keep the collapsed x until progress 0.5 and then move
            // toward their target x, while y, scale (0.5 to 1) and rotation (start angle to 0)
            // change across the full 0 to 1 range.
            child.setX(progress < 0.5 ? centerX : centerX + ((float) MathUtil.mapRange(progress, 0.5, 1.0, 0.0, target.x - centerX)));
            child.setY(centerY + ((float) MathUtil.mapRange(progress, 0.0, 1.0, 0.0, target.y - centerY)));
            final float scale = (float) MathUtil.mapRange(progress, 0.0, 1.0, 0.5, 1.0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setRotation((float) MathUtil.mapRange(progress, 0.0, 1.0, (float) targetRotations.get(i), 0.0));
        }
        final ImageView closeButton = (ImageView) getChildAt(getChildCount() - 1);
        closeButton.setX(centerX);
        // The reversed range gives an offset of reactionSize at progress 0 and zero at 1, so the
        // close button drops onto the collapsed point.
        closeButton.setY(centerY - ((float) MathUtil.mapRange(progress, 1.0, 0.0, 0.0, reactionSize)));
        closeButton.setRotation((float) MathUtil.mapRange(progress, 0.0, 1.0, (float) targetRotations.get(0), 0.0));
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Clearing first stops repeated layouts from appending duplicate targets.
        targetPoints.clear();
        targetRotations.clear();
        // Example: a 400 x 500 px tray gives width 300, leftPadding 50, radius 150 and a baseline
        // centerY of 400.
        final int width = (int) (getMeasuredWidth() * 0.75f);
        final int leftPadding = (getMeasuredWidth() - width) / 2;
        final int centerY = (int) (getMeasuredHeight() * 0.8f);
        final int radius = width / 2;
        // ANGLE_OFFSET is π/4, so π/4 plus HALF_INCREMENTS·(n-1-i) puts the first reaction at 135°
        // and the last at 45°, spread evenly over a quarter circle.
        final float ANGLE_OFFSET = 0.7853981633974483f;
        final float HALF_INCREMENTS = 0.5f * ((float) Math.PI / (reactionCount - 1));
        // The chord under a 90° arc is r√2, so scaleFactor is about √2: radius 150 gives chord
        // 212, scale 1.415 and arc radius centerFinalY 212.
        final int chordLength = (int) ((radius * 2) * Math.sin(0.7853981633974483));
        final float scaleFactor = width / ((float) chordLength);
        final int centerX = (leftPadding + radius) - (reactionSize / 2);
        // The arc's center lies about r below the baseline (400 + 150 = 550), so its 45° and 135°
        // targets reach y 400 and a 90° point reaches 550 - 212 = 338.
        final int centerStartY = centerY + ((int) (Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(chordLength / 2, 2.0d)) * scaleFactor));
        final float centerFinalY = radius * scaleFactor;
        this.centerX = (getMeasuredWidth() / 2) - (reactionSize / 2);
        this.centerY = centerY - (reactionSize / 2);
        // The collapsed point is centered and lowered by the scaled sagitta: (150 - 106) truncated
        // to 43, times 1.415, is about 60 px.
        this.centerY += (int) ((int) (radius - Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(chordLength / 2, 2.0d))) * scaleFactor);
        // Starting rotations fall evenly from 120° to -90°; five reactions would start at 120,
        // 67.5, 15, -37.5 and -90.
        final float rotationIncrement = 210.0f / (reactionCount - 1);
        // Place each reaction on an arc and give it a starting rotation.
        for (int i = 0; i < reactionCount; i++) {
            targetPoints.add(new PointF(centerX + ((int) (centerFinalY * Math.cos((HALF_INCREMENTS * ((reactionCount - 1) - i)) + ANGLE_OFFSET))), centerStartY + ((int) (((-centerFinalY) * Math.sin((HALF_INCREMENTS * ((reactionCount - 1) - i)) + ANGLE_OFFSET))))));
            targetRotations.add(Float.valueOf(120.0f - (i * rotationIncrement)));
        }
        // The spring is started only after the targets have been rebuilt.
        super.onLayout(changed, left, top, right, bottom);
        if (showOnLayout) {
            progressAnimator.setEndValue(1.0d);
        }
    }

    public void setReactionSentListener(final ReactionSentListener reactionSentListener) {
        this.reactionSentListener = reactionSentListener;
    }

    @Override
    public final void onSpringAtRest(final Spring spring) {
        // Keeps later layout passes from restarting the animation.
        showOnLayout = false;
    }
}
