package com.dalnera.ui.widget.pollresults;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * A finished poll's results: the winning option's percentage, label and bar (E, G, F), then the
 * other option's (B, C, D).
 */
public class PollResultsView extends LinearLayout {
    public TextView B;
    public TextView C;
    public View D;
    public TextView E;
    public View F;
    public TextView G;

    public PollResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.E = (TextView) findViewById(R.id.poll_winner_percentage);
        this.G = (TextView) findViewById(R.id.poll_winner_label);
        this.F = findViewById(R.id.poll_winner_bar);
        this.B = (TextView) findViewById(R.id.poll_loser_percentage);
        this.C = (TextView) findViewById(R.id.poll_loser_label);
        this.D = findViewById(R.id.poll_loser_bar);
    }
}
