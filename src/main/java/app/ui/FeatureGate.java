package app.ui;

import android.view.View;

public class FeatureGate {

    public static View.OnClickListener isEnabled() {
        return null;
    }
}
