package app.ui;

import android.app.Activity;

// The business conversion flow that hosts a step screen: its activity, when that activity runs the flow.
public final class ConversionControllerProvider {
    private ConversionControllerProvider() {
    }

    public static ConversionFlow get(Activity activity) {
        return activity instanceof ConversionFlow ? (ConversionFlow) activity : null;
    }
}
