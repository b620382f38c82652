package com.dalnera.business.util;

import app.ui.StepList;

// The conversion flow's steps as an indexed list, with the position of the one shown.
public final class BusinessConversionFlowStatus {
    public final StepList steps;
    public final int currentIndex;

    public BusinessConversionFlowStatus(StepList steps, int currentIndex) {
        this.steps = steps;
        this.currentIndex = currentIndex;
    }

    public ConversionStep currentStep() {
        return this.steps.get(this.currentIndex).step;
    }
}
