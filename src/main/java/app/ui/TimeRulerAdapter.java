/*
 * Labels only every interval-th ruler unit and gives null for the rest.
 */
package app.ui;

import com.dalnera.creation.base.ui.sliderview.RulerView;

// The trim ruler's labels: each labelled second as m:ss.
public final class TimeRulerAdapter implements RulerView.LabelFormatter {
    private final VideoTrimFragment fragment;
    private final int interval;

    public TimeRulerAdapter(VideoTrimFragment fragment, int interval) {
        this.fragment = fragment;
        this.interval = interval;
    }

    @Override
    public String format(int unit) {
        // The unit counts seconds: with an interval of 15, unit 75 gives "1:15" and unit 70 gives
        // null. The US locale keeps the digits plain.
        return unit % this.interval == 0 ? String.format(java.util.Locale.US, "%d:%02d", unit / 60, unit % 60) : null;
    }
}
