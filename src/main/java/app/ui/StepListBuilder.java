/*
 * Add and addAll append to one private list in call order and return this builder so calls chain;
 * every build call passes that same list instance to StepList.
 */
package app.ui;

import com.dalnera.business.util.BusinessConversionStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Collects conversion steps in order into a StepList.
public final class StepListBuilder {
    private final List<BusinessConversionStep> steps = new ArrayList<>();

    public StepListBuilder add(BusinessConversionStep step) {
        this.steps.add(step);
        return this;
    }

    public StepListBuilder addAll(Collection<BusinessConversionStep> steps) {
        this.steps.addAll(steps);
        return this;
    }

    public StepList build() {
        return new StepList(this.steps);
    }
}
