/*
 * Watches a view animation and, once its progress passes 0.6, fires a confetti burst from the
 * centre of the host's anchor view. The first firing builds a 50-particle, 2000 ms burst from two
 * drawables and caches it on the host. While building, it sets each particle's speed range, a
 * straight-down gravity and a lifetime. Every firing places all particles at the anchor's centre
 * in the burst container's coordinates and gives each one a random direction and speed. It then
 * adds a new ConfettiView to the container and runs a decelerating ValueAnimator whose update and
 * end listeners receive the burst. The host's confettiShown flag stops any later update from
 * firing again while it stays true.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import info.greensoft.igplus.R;

import java.util.Random;

public final class ConfettiTrigger implements ViewAnimatorStartListener {
    public final ConfettiTarget target;

    public ConfettiTrigger(ConfettiTarget confettiTarget) {
        this.target = confettiTarget;
    }

    @Override
    public final void onAnimationUpdate(ViewAnimator viewAnimator, float f) {
        // f is the animation's progress. The flag is set first, so every later update past 0.6 is
        // ignored until something clears confettiShown.
        if (f > 0.6f && !this.target.host.confettiShown) {
            this.target.host.confettiShown = true;
            ConfettiHost confettiHost = this.target.host;
            // Lazily build the burst the first time it is needed.
            if (confettiHost.confettiBurst == null) {
                ConfettiBurst newBurst = new ConfettiBurst(confettiHost.anchorView, 50, new int[]{R.drawable.confetti_glyph, R.drawable.confetti_party}, 2000L);
                // The speed range is 0.06 to 0.1 dp, converted to pixels for the container's
                // context.
                float minSpeed = ViewUtils.dpToPx(newBurst.container.getContext(), 0.06f);
                float maxSpeed = ViewUtils.dpToPx(newBurst.container.getContext(), 0.1f);
                int count = newBurst.particles.size();
                for (int i = 0; i < count; i++) {
                    ConfettiParticle particle = (ConfettiParticle) newBurst.particles.get(i);
                    particle.minSpeed = minSpeed;
                    particle.maxSpeed = maxSpeed;
                }
                int count2 = newBurst.particles.size();
                for (int i = 0; i < count2; i++) {
                    ConfettiParticle particle = (ConfettiParticle) newBurst.particles.get(i);
                    // The gravity points at 90 degrees, so cos gives about 0 for gravityX and sin
                    // gives 1, making gravityY the whole magnitude (downward, since screen y grows
                    // down).
                    float gravity = ViewUtils.dpToPx(newBurst.container.getContext(), 7e-06f);
                    double degrees = 90;
                    double magnitude = gravity;
                    // Degrees are converted to radians, and the result is narrowed to float before
                    // cos and sin.
                    double radians = (float) (degrees * 3.141592653589793 / 180.0);
                    double cos = Math.cos(radians);
                    particle.gravityX = (float) (cos * magnitude);
                    double sin = Math.sin(radians);
                    particle.gravityY = (float) (magnitude * sin);
                }
                int count3 = newBurst.particles.size();
                // Each particle's lifetime matches the 2000 ms burst duration passed to the
                // constructor.
                for (int i = 0; i < count3; i++) {
                    ((ConfettiParticle) newBurst.particles.get(i)).lifetime = 2000;
                }
                confettiHost.confettiBurst = newBurst;
            }
            ConfettiBurst burst = confettiHost.confettiBurst;
            View anchorView = confettiHost.anchorView;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // Anchor centre offset by burst.containerLocation: an anchor at window x 100 with
            // width 40, and an offset of 20, gives 100 + 20 - 20 = 100.
            int centerX = location[0] + anchorView.getWidth() / 2 - burst.containerLocation[0];
            int centerY = location[1] + anchorView.getHeight() / 2 - burst.containerLocation[1];
            int count = burst.particles.size();
            for (int i = 0; i < count; i++) {
                ConfettiParticle particle = (ConfettiParticle) burst.particles.get(i);
                Random random = burst.random;
                // Integer halves of the particle bitmap centre it on that point, and position,
                // alpha and velocity are reset, so a reused burst starts over.
                particle.startX = centerX - particle.bitmap.getWidth() / 2;
                particle.startY = centerY - particle.bitmap.getHeight() / 2;
                particle.x = particle.startX;
                particle.y = particle.startY;
                particle.alpha = 255;
                float nextFloat = random.nextFloat();
                float maxSpeed = particle.maxSpeed;
                float minSpeed = particle.minSpeed;
                // The direction is a whole degree from 0 to 359, and the speed is minSpeed + r *
                // (maxSpeed - minSpeed); r = 0.5 gives the midpoint of the range.
                double degrees = random.nextInt(360);
                double speed = nextFloat * (maxSpeed - minSpeed) + minSpeed;
                double radians = (float) (degrees * 3.141592653589793 / 180.0);
                double cos = Math.cos(radians);
                particle.velocityX = (float) (cos * speed);
                double sin = Math.sin(radians);
                particle.velocityY = (float) (speed * sin);
            }
            // A new particle view is created and added to the container on every firing.
            burst.particleView = new ConfettiView(burst, burst.container.getContext(), burst.particles);
            burst.container.addView(burst.particleView);
            long duration = burst.duration;
            (burst.animator = ValueAnimator.ofInt(0, (int) duration)).setDuration(duration);
            burst.animator.addUpdateListener(new ConfettiUpdateListener(burst));
            burst.animator.addListener(new ConfettiEndListener(burst));
            burst.animator.setInterpolator(interpolator);
            burst.animator.start();
            // Hides the anchor once the confetti takes its place.
            this.target.host.anchorView.setVisibility(View.INVISIBLE);
        }
    }
}
