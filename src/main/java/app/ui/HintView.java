package app.ui;

import android.content.Context;
import android.widget.TextView;

// The camera preview's hint line: shown or hidden, with its text and icon resources.
public final class HintView extends TextView {
    public HintView(Context context) {
        super(context);
    }

    public final void setState(boolean visible, int textRes, int iconRes) {
        if (textRes != 0) {
            setText(textRes);
        }
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setVisibility(visible ? VISIBLE : GONE);
    }
}
