/*
 * Animates the story viewer closing as its spring runs from 0 to 1, then runs the close callback
 * once. Each update maps the spring's current value onto the pager's translation and scale, the
 * background's alpha and, unless skipped, the avatar copy's translation and scale. The same value
 * drives every property, so they stay in step. The at-rest callback ends the close only when the
 * spring has settled at 1 or above.
 */
package app;

import android.graphics.RectF;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import app.ui.AnimationMath;
import app.ui.ReelModel;
import app.ui.ReelHeaderModel;
import app.ui.ReelItem;
import app.ui.ReelViewerHolder;
import app.ui.Spring;
import app.ui.SpringListener;

/** Drives the story viewer's close from the spring's value 0 to 1: the pager shrinks into the tray rect, the avatar copy flies to the tray avatar, the background fades; at rest the close callback runs. */
public class CloseAnimationListener implements SpringListener {
    /**
     * The pager's translation and scale at value 0; its end translation is fromRect's centre.
     */
    private final float originYOffset;
    private final RectF fromRect;
    private final float originXOffset;
    /**
     * Start and end scale of the pager, applied equally on both axes.
     */
    private final float originScale;
    private final float originWScale;
    /**
     * The avatar copy's translation and scale at value 0; the Dest counterparts are its values at
     * 1.
     */
    private final float avatarOffsetX;
    private final float avatarDestOffsetX;
    private final float avatarOffsetY;
    private final float avatarDestOffsetY;
    private final float avatarScale;
    private final float destAvatarScale;
    private final View pager;
    private final ReelHeaderModel headerModel;
    private final ReelViewerHolder holder;
    private final ReelTransitionInfo transitionInfo;
    /**
     * When true, onSpringUpdate leaves the avatar copy where it is.
     */
    private final boolean skipAvatarAnimation;
    private final IgImageView avatarAnimationView;
    private final float backgroundAlpha;
    /**
     * May be null, in which case the background alpha is not animated.
     */
    private final View backgroundView;
    private final ReelModel reel;
    private final ReelItem item;
    private final Runnable closeCallback;
    /**
     * Set once the close callback has run, so a later rest at 1 does not run it again.
     */
    private boolean finished;

    public CloseAnimationListener(float originYOffset, RectF fromRect, float originXOffset, float originScale, float originWScale,
            float avatarOffsetX, float avatarDestOffsetX, float avatarOffsetY, float avatarDestOffsetY, float avatarScale,
            float destAvatarScale, View pager, ReelHeaderModel headerModel, ReelViewerHolder holder, ReelTransitionInfo transitionInfo,
            boolean skipAvatarAnimation, IgImageView avatarAnimationView, float backgroundAlpha, View backgroundView, ReelModel reel,
            ReelItem item, Runnable closeCallback) {
        this.originYOffset = originYOffset;
        this.fromRect = fromRect;
        this.originXOffset = originXOffset;
        this.originScale = originScale;
        this.originWScale = originWScale;
        this.avatarOffsetX = avatarOffsetX;
        this.avatarDestOffsetX = avatarDestOffsetX;
        this.avatarOffsetY = avatarOffsetY;
        this.avatarDestOffsetY = avatarDestOffsetY;
        this.avatarScale = avatarScale;
        this.destAvatarScale = destAvatarScale;
        this.pager = pager;
        this.headerModel = headerModel;
        this.holder = holder;
        this.transitionInfo = transitionInfo;
        this.skipAvatarAnimation = skipAvatarAnimation;
        this.avatarAnimationView = avatarAnimationView;
        this.backgroundAlpha = backgroundAlpha;
        this.backgroundView = backgroundView;
        this.reel = reel;
        this.item = item;
        this.closeCallback = closeCallback;
    }

    /**
     * Maps value from the range 0..1 onto from..to through AnimationMath.mapRange. For the
     * background, value 0 gives backgroundAlpha and value 1 gives 0.
     */
    private static float lerp(float from, float to, double value) {
        return (float) AnimationMath.mapRange(value, 0.0, 1.0, from, to);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        double value = spring.getCurrentValue();
        // fromRect's centre is used directly as the end translation, so the pager's translation
        // reaches those coordinates at value 1.
        pager.setTranslationX(lerp(originXOffset, fromRect.centerX(), value));
        pager.setTranslationY(lerp(originYOffset, fromRect.centerY(), value));
        float scale = lerp(originScale, originWScale, value);
        pager.setScaleX(scale);
        pager.setScaleY(scale);
        // Only a translucent viewer fades a background of its own.
        if (backgroundView != null) {
            backgroundView.setAlpha(lerp(backgroundAlpha, 0.0F, value));
        }
        if (!skipAvatarAnimation) {
            avatarAnimationView.setTranslationX(lerp(avatarOffsetX, avatarDestOffsetX, value));
            avatarAnimationView.setTranslationY(lerp(avatarOffsetY, avatarDestOffsetY, value));
            float avatar = lerp(avatarScale, destAvatarScale, value);
            avatarAnimationView.setScaleX(avatar);
            avatarAnimationView.setScaleY(avatar);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // A rest below 1, such as the spring returning to 0, leaves the viewer open and the
        // callback unrun.
        if (finished || spring.getCurrentValue() < 1.0) {
            return;
        }
        finished = true;
        // The avatar copy is hidden here even when skipAvatarAnimation kept it from moving.
        avatarAnimationView.setVisibility(View.INVISIBLE);
        closeCallback.run();
    }
}
