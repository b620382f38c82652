/*
 * Wraps the spring so each setter returns a SheetAnimator, which lets calls chain without casts,
 * and adds stop, which holds the spring where it is; the autoReverse and clamping flags are only
 * stored on it.
 */
package app.ui;

// Spring that moves a sheet or tray, which can also reverse on its own and be stopped where it is.
public class SheetAnimator extends Spring {
    public boolean autoReverse;
    public boolean clamping;

    public SheetAnimator(SpringSystem system) {
        super(system);
    }

    /**
     * Each override below calls the Spring method and returns this, so a chain such as
     * setCurrentValue(0).setEndValue(1) keeps the subtype.
     */
    @Override
    public SheetAnimator addListener(SpringListener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public SheetAnimator removeListener(SpringListener listener) {
        super.removeListener(listener);
        return this;
    }

    @Override
    public SheetAnimator setSpringConfig(SpringConfig config) {
        super.setSpringConfig(config);
        return this;
    }

    @Override
    public SheetAnimator setConfig(SpringConfig config) {
        super.setConfig(config);
        return this;
    }

    @Override
    public SheetAnimator setParams(SpringConfig config) {
        super.setParams(config);
        return this;
    }

    @Override
    public SheetAnimator setTuning(SpringConfig config) {
        super.setTuning(config);
        return this;
    }

    @Override
    public SheetAnimator setCurrentValue(double value) {
        super.setCurrentValue(value);
        return this;
    }

    @Override
    public SheetAnimator setAtRest() {
        super.setAtRest();
        return this;
    }

    @Override
    public SheetAnimator setEndValue(double value) {
        super.setEndValue(value);
        return this;
    }

    @Override
    public SheetAnimator animateTo(double value) {
        super.animateTo(value);
        return this;
    }

    @Override
    public SheetAnimator setVelocity(double velocity) {
        super.setVelocity(velocity);
        return this;
    }

    @Override
    public SheetAnimator reset() {
        super.reset();
        return this;
    }

    /**
     * Sets the end value to the current value first, then rests, so the spring settles where it
     * is: at 0.4 heading for 1.0, both end and current become 0.4.
     */
    public void stop() {
        setEndValue(getCurrentValue());
        setAtRest();
    }
}
