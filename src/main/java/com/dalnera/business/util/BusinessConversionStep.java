package com.dalnera.business.util;

// One entry of the conversion flow's indexed step list.
public final class BusinessConversionStep {
    public final ConversionStep step;

    public BusinessConversionStep(ConversionStep step) {
        this.step = step;
    }
}
