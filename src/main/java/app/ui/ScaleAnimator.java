/*
 * Each instance owns one spring that starts at zero. start registers this object as a listener and
 * sets the target to one. Each update copies the spring's value to both scale axes, and rest
 * detaches the listener.
 */
package app.ui;

import android.view.View;

// Springs a view's scale up to its full size; the spring's current value is where the view starts.
public final class ScaleAnimator implements SpringListener {
    private static final SpringConfig CONFIG = SpringConfig.fromOrigamiTensionAndFriction(40.0d, 5.0d);
    public final View view;
    public final Spring spring;

    private ScaleAnimator(View view) {
        this.view = view;
        this.spring = SpringSystem.getInstance().createSpring().setSpringConfig(CONFIG).setCurrentValue(0.0d);
    }

    public static ScaleAnimator of(View view) {
        return new ScaleAnimator(view);
    }

    public void start() {
        this.spring.addListener(this);
        this.spring.setEndValue(1.0d);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float scale = (float) spring.getCurrentValue();
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // Removing the listener at rest stops further scale updates; calling start again adds it
        // back.
        spring.removeListener(this);
    }
}
