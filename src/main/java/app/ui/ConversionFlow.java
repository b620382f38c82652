package app.ui;

import com.dalnera.business.util.ConversionStep;

// The business conversion flow that hosts its step screens and moves between them.
public interface ConversionFlow {
    void goToNextStep();

    void goToPreviousStep();

    void goBack();

    void skipStep();

    void onPrimaryFallback();

    void onBackFlow();

    ConversionStep getCurrentStep();

    ConversionStep getNextStep();

    int getStepPosition();

    int getStepCount();

    int getCurrentPage();

    int getPageCount();
}
