package app.ui;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;

// A constraint layout's constraints, copied, changed and put back.
public final class ConstraintSetBuilder extends ConstraintSet {
    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }
}
