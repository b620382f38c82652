/*
 * initLabels creates the label, setAngle rewrites its text and clear removes it; taps are heard on
 * the whole container rather than on the label.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

// The straighten tool's angle label over its slider: the angle in whole degrees; a tap on it resets the angle.
public final class DegreeLabelController {
    public final LinearLayout container;
    private final boolean showZero;
    private TextView label;

    public DegreeLabelController(LinearLayout container, boolean showZero) {
        this.container = container;
        this.showZero = showZero;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.container.setOnClickListener(listener);
    }

    public void initLabels() {
        this.label = new TextView(this.container.getContext());
        this.label.setGravity(Gravity.CENTER);
        this.container.addView(this.label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setAngle(0);
    }

    public void setAngle(float angle) {
        // Rounds to the nearest degree: 12.6 shows "13°", and -0.4 rounds to 0, shown as "0°" only
        // when showZero is set and as empty text otherwise.
        int degrees = Math.round(angle);
        this.label.setText(degrees == 0 && !this.showZero ? "" : degrees + "°");
    }

    /**
     * setAngle needs the label, so initLabels must run again after this.
     */
    public void clear() {
        this.container.removeView(this.label);
        this.label = null;
    }
}
