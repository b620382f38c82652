package app.ui;

import android.app.Activity;

import com.dalnera.business.activity.BusinessConversionActivity;

// Finds the business conversion flow a step screen runs in.
public final class ConversionHelper {
    private ConversionHelper() {
    }

    public static boolean isConversionActivity(ConversionFlow flow) {
        return flow instanceof BusinessConversionActivity;
    }

    /** The flow that hosts the screen, or null when its activity is no conversion flow. */
    public static ConversionFlow fromActivity(Activity activity) {
        return activity instanceof ConversionFlow ? (ConversionFlow) activity : null;
    }
}
