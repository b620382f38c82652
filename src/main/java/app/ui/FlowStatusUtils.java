package app.ui;

import com.dalnera.business.util.BusinessConversionFlowStatus;
import com.dalnera.business.util.BusinessConversionStep;

// Changes to the conversion flow's indexed step list.
public final class FlowStatusUtils {
    private FlowStatusUtils() {
    }

    /** The status's steps with step put in at index (before the step that stood there). */
    public static StepList insertStep(BusinessConversionFlowStatus status, BusinessConversionStep step, int index, boolean atIndex) {
        StepListBuilder builder = new StepListBuilder();
        builder.addAll(status.steps.subList(0, index));
        builder.add(step);
        builder.addAll(status.steps.subList(index, status.steps.size()));
        return builder.build();
    }
}
