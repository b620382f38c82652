package app.ui;

import com.dalnera.business.util.BusinessConversionFlowState;
import com.dalnera.business.util.ConversionStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Holds the conversion flow's steps and the one shown, and moves it on or back.
public final class FlowStateController {
    public BusinessConversionFlowState state;

    public FlowStateController(BusinessConversionFlowState state) {
        this.state = state;
    }

    public void setState(BusinessConversionFlowState state) {
        this.state = state;
    }

    /** The steps before the one shown, in order. */
    public Collection<ConversionStep> getPreviousSteps() {
        List<ConversionStep> previous = new ArrayList<>(this.state.steps.subList(0, this.state.currentIndex()));
        return previous;
    }

    /** The step after the one shown, or null at the last. */
    public ConversionStep getNextStep() {
        return this.state.remainingSteps.isEmpty() ? null : this.state.remainingSteps.get(0);
    }

    /** Shows the given step of the same list. */
    public void moveTo(ConversionStep step) {
        this.state = new BusinessConversionFlowState(this.state.steps, step);
    }
}
