package X;

import app.ui.SpringConfig;

// Spring settings under their shipped name: a spring of the given tension and friction.
public final class _0ll {
    private _0ll() {
    }

    public static SpringConfig fromOrigamiTensionAndFriction(double tension, double friction) {
        return SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
    }
}
