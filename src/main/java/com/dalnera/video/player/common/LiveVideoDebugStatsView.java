package com.dalnera.video.player.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;

// The video debug window's live stats, redrawn on each tick of its timer.
public class LiveVideoDebugStatsView extends TextView {
    public Timer refreshTimer;
    public CharSequence stats;

    public LiveVideoDebugStatsView(Context context) {
        super(context);
    }

    public LiveVideoDebugStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        setText(this.stats);
    }
}
