package com.dalnera.business.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The conversion flow's steps in order and the one shown; the steps after it are the ones still to come.
public final class BusinessConversionFlowState {
    public final List<ConversionStep> steps;
    public final ConversionStep currentStep;
    public final List<ConversionStep> remainingSteps;

    public BusinessConversionFlowState(List<ConversionStep> steps, ConversionStep currentStep) {
        this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
        this.currentStep = currentStep;
        this.remainingSteps = this.steps.subList(this.steps.indexOf(currentStep) + 1, this.steps.size());
    }

    public int currentIndex() {
        return this.steps.indexOf(this.currentStep);
    }
}
