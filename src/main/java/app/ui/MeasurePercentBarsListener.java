/*
 * A one-shot pre-draw hook that places the percentage guide lines over a measured overlay. Each
 * entry in `DebugLines.percentages` sets the matching line's label and its vertical position as
 * that fraction of the overlay height.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class MeasurePercentBarsListener implements ViewTreeObserver.OnPreDrawListener {
    public final MainMediaHolder bars;

    public MeasurePercentBarsListener(MainMediaHolder percentBars) {
        bars = percentBars;
    }

    @Override
    public final boolean onPreDraw() {
        bars.overlayView.getViewTreeObserver().removeOnPreDrawListener(this);
        float height = (float) bars.overlayView.getHeight();
        // The loop indexes `percentLines` by the percentages array, so there must be at least as
        // many lines as percentages.
        for (int i = 0; i < DebugLines.percentages.length; i++) {
            float pos = DebugLines.percentages[i];
            ((TextView) bars.percentLines[i].findViewById(R.id.percent_view)).setText(new StringBuilder().append(pos).append(" %").toString());
            // The line is placed at that fraction of the overlay height: 25 on an 800px overlay
            // puts it at y = 200.
            bars.percentLines[i].setY((pos / 100.0f) * height);
        }
        // Returning true lets this drawing pass go ahead.
        return true;
    }
}
