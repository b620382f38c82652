/*
 * Spring models a damped spring that SpringSystem steps once per display frame through advance().
 * setEndValue or a nonzero setVelocity calls start(), which puts the spring in the system's active
 * list, and each advance then moves it in one-millisecond slices until it rests or overshoots with
 * clamping on. setCurrentValue and setAtRest jump without animating and take the spring out of the
 * active list. Listeners hear each of these steps through four SpringListener callbacks.
 */
package app.ui;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// A damped spring moving its value toward an end value, telling its listeners on each step.
public class Spring {
    /**
     * The spring rests only when both its speed and its distance from the end value are within
     * this bound, or when its speed is within it and its tension is zero.
     */
    private static final double REST_THRESHOLD = 0.005d;
    /**
     * Integration slice in seconds, so a 16 ms frame runs 16 force-and-move steps.
     */
    private static final double STEP = 0.001d;

    public double currentValue;
    public double endValue;
    public boolean overshootClampingEnabled;
    public boolean overshootClamping;
    public boolean overshootClamped;
    public boolean clampOvershoot;
    public boolean clamped;
    public boolean clampingEnabled;
    public boolean stopAtEnd;
    public boolean flag;
    public boolean enabled = true;
    public boolean F;
    private double velocity;
    private double startValue;
    private boolean atRest = true;
    /**
     * Origami 40 and 7 convert to tension (40-30)*3.62+194 = 230.2 and friction (7-8)*3+25 = 22.
     */
    private SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(40.0d, 7.0d);
    /**
     * A copy-on-write set lets a listener add or remove listeners from inside a callback while the
     * loops below are still going through the set.
     */
    private final Set<SpringListener> listeners = new CopyOnWriteArraySet<>();
    private final SpringSystem system;

    public Spring(SpringSystem system) {
        this.system = system;
    }

    public Spring addListener(SpringListener listener) {
        this.listeners.add(listener);
        return this;
    }

    public Spring removeListener(SpringListener listener) {
        this.listeners.remove(listener);
        return this;
    }

    public Spring getSpring() {
        return this;
    }

    public Set<SpringListener> getListenerSet() {
        return this.listeners;
    }

    public Spring setSpringConfig(SpringConfig config) {
        this.config = config;
        return this;
    }

    public Spring setConfig(SpringConfig config) {
        return setSpringConfig(config);
    }

    public Spring setParams(SpringConfig config) {
        return setSpringConfig(config);
    }

    public Spring setTuning(SpringConfig config) {
        return setSpringConfig(config);
    }

    public double getCurrentValue() {
        return this.currentValue;
    }

    public double getValue() {
        return this.currentValue;
    }

    public double getEndValue() {
        return this.endValue;
    }

    public double getVelocity() {
        return this.velocity;
    }

    public boolean isAtRest() {
        return this.atRest;
    }

    /**
     * Any one of these seven flags is enough to stop the spring the moment it passes its end
     * value.
     */
    private boolean clampsOvershoot() {
        return this.overshootClampingEnabled || this.overshootClamping || this.overshootClamped || this.clampOvershoot
                || this.clamped || this.clampingEnabled || this.stopAtEnd;
    }

    /**
     * Jumps to the value with zero speed and tells listeners of the update; setAtRest then makes
     * the end value equal this value, so the spring stops and leaves the active list.
     */
    public Spring setCurrentValue(double value) {
        this.startValue = value;
        this.currentValue = value;
        this.velocity = 0.0d;
        for (SpringListener listener : this.listeners) {
            listener.onSpringUpdate(this);
        }
        return setAtRest();
    }

    public Spring setValue(double value) {
        return setCurrentValue(value);
    }

    /**
     * Listeners are not told onSpringAtRest here; only advance reports coming to rest.
     */
    public Spring setAtRest() {
        this.endValue = this.currentValue;
        this.velocity = 0.0d;
        this.atRest = true;
        this.system.deactivate(this);
        return this;
    }

    /**
     * Returns early only when the spring is resting at this end value already; a moving spring
     * given its current end value still notifies and restarts. startValue becomes the present
     * value so that the overshoot test in advance measures from here.
     */
    public Spring setEndValue(double value) {
        if (this.endValue == value && this.atRest) {
            return this;
        }
        this.startValue = this.currentValue;
        this.endValue = value;
        for (SpringListener listener : this.listeners) {
            listener.onSpringEndStateChange(this);
        }
        start();
        return this;
    }

    public Spring animateTo(double value) {
        return setEndValue(value);
    }

    /**
     * A zero velocity is stored but does not start the spring.
     */
    public Spring setVelocity(double velocity) {
        this.velocity = velocity;
        if (velocity != 0.0d) {
            start();
        }
        return this;
    }

    /**
     * onSpringActivate fires only when the spring leaves rest, but activate runs on every call, so
     * the system reposts its frame callback.
     */
    public void start() {
        if (this.atRest) {
            this.atRest = false;
            for (SpringListener listener : this.listeners) {
                listener.onSpringActivate(this);
            }
        }
        this.system.activate(this);
    }

    /**
     * Returns true when the system should drop the spring from its active list.
     */
    boolean advance(double seconds) {
        if (this.atRest) {
            return true;
        }
        // Caps each call at 64 ms: after a 200 ms stall the spring moves only 64 slices, not 200.
        double remaining = Math.min(seconds, 0.064d);
        while (remaining > 0.0d) {
            double dt = Math.min(STEP, remaining);
            // Force is -tension times distance minus friction times speed; speed is updated first
            // and the position then moves with the new speed.
            double force = -this.config.tension * (this.currentValue - this.endValue) - this.config.friction * this.velocity;
            this.velocity += force * dt;
            this.currentValue += this.velocity * dt;
            remaining -= dt;
        }
        // Overshoot means passing the end value in the direction of travel: from 0 toward 1, a
        // value of 1.02 has overshot. A spring with no tension never counts as overshooting.
        boolean overshot = this.config.tension > 0.0d && (this.startValue < this.endValue
                ? this.currentValue > this.endValue : this.startValue > this.endValue && this.currentValue < this.endValue);
        // With zero tension only speed decides, since nothing pulls the value to the end.
        boolean resting = Math.abs(this.velocity) <= REST_THRESHOLD
                && (Math.abs(this.endValue - this.currentValue) <= REST_THRESHOLD || this.config.tension == 0.0d);
        if (resting || (overshot && clampsOvershoot())) {
            // A tensionless spring stops where friction leaves it instead of snapping to the end
            // value.
            if (this.config.tension > 0.0d) {
                this.currentValue = this.endValue;
            }
            this.velocity = 0.0d;
        }
        for (SpringListener listener : this.listeners) {
            listener.onSpringUpdate(this);
        }
        if (resting || (overshot && clampsOvershoot())) {
            this.atRest = true;
            this.startValue = this.currentValue;
            for (SpringListener listener : this.listeners) {
                listener.onSpringAtRest(this);
            }
            // A listener that gave it a new end value has set it moving again.
            return this.atRest;
        }
        return false;
    }

    /**
     * Listeners are cleared first, so none hears the jump to zero.
     */
    public Spring reset() {
        this.listeners.clear();
        return setCurrentValue(0.0d);
    }

    /**
     * Leaves the value and speed as they are; it only detaches listeners and stops stepping.
     */
    public void destroy() {
        this.listeners.clear();
        this.system.deactivate(this);
    }
}
