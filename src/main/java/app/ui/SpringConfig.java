/*
 * SpringConfig holds the two coefficients that Spring.advance uses; the factories map design-tool
 * numbers, or a bounciness and a speed, onto them.
 */
package app.ui;

// Tension and friction of a damped spring; the two-number factories take design-tool (origami) values.
public class SpringConfig {
    public final double tension;
    public final double friction;

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }

    public static SpringConfig fromTensionAndFriction(double tension, double friction) {
        return new SpringConfig(tension, friction);
    }

    /**
     * Origami 40 and 7 give 230.2 and 22; a zero stays zero, so a zero tension still makes a
     * friction-only spring.
     */
    public static SpringConfig fromOrigamiTensionAndFriction(double tension, double friction) {
        return new SpringConfig(tension == 0.0d ? 0.0d : (tension - 30.0d) * 3.62d + 194.0d,
                friction == 0.0d ? 0.0d : (friction - 8.0d) * 3.0d + 25.0d);
    }

    /**
     * Bounciness is clamped to 0..20 and speed is floored at 0. For example, 5 and 12 give bounce
     * 0.25 and origami tension 28 and friction 12.8, which convert to 186.76 and 39.4.
     */
    public static SpringConfig fromBouncinessAndSpeed(double bounciness, double speed) {
        double bounce = Math.max(0.0d, Math.min(bounciness, 20.0d)) / 20.0d;
        double origamiTension = 10.0d + Math.max(0.0d, speed) * 1.5d;
        double origamiFriction = 4.0d + (1.0d - bounce) * 8.0d + origamiTension * 0.1d;
        return fromOrigamiTensionAndFriction(origamiTension, origamiFriction);
    }

    public static SpringConfig create(double tension, double friction) {
        return fromOrigamiTensionAndFriction(tension, friction);
    }

    public static SpringConfig of(double tension, double friction) {
        return fromOrigamiTensionAndFriction(tension, friction);
    }
}
