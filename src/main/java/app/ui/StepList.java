/*
 * StepList copies the steps it is given, so later changes to the source list do not reach it. It
 * overrides only get and size, so AbstractList makes add, set and remove throw
 * UnsupportedOperationException.
 */
package app.ui;

import com.dalnera.business.util.BusinessConversionStep;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

// An unchangeable list of the conversion flow's steps (StepListBuilder makes one).
public final class StepList extends AbstractList<BusinessConversionStep> {
    private final List<BusinessConversionStep> steps;

    /**
     * Package-private: only code in this package can build one.
     */
    StepList(List<BusinessConversionStep> steps) {
        this.steps = new ArrayList<>(steps);
    }

    @Override
    public BusinessConversionStep get(int index) {
        return this.steps.get(index);
    }

    @Override
    public int size() {
        return this.steps.size();
    }
}
