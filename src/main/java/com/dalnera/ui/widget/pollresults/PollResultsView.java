/*
 * Holds direct references to six child views of the inflated layout so that callers can fill in
 * the two options' percentages, labels and bars.
 */
package com.dalnera.ui.widget.pollresults;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * A finished poll's results: the winning option's percentage, label and bar, then the
 * other option's.
 */
public class PollResultsView extends LinearLayout {
    public TextView loserPercentage;
    public TextView loserLabel;
    public View loserBar;
    public TextView winnerPercentage;
    public View winnerBar;
    public TextView winnerLabel;

    /**
     * The only constructor takes attributes, so the view is created from a layout.
     */
    public PollResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups run once the children are inflated, and the fields stay null before that. A
        // child missing from the layout leaves its field null, while a matching id on a view that
        // is not a TextView throws on the cast.
        this.winnerPercentage = (TextView) findViewById(R.id.poll_winner_percentage);
        this.winnerLabel = (TextView) findViewById(R.id.poll_winner_label);
        this.winnerBar = findViewById(R.id.poll_winner_bar);
        this.loserPercentage = (TextView) findViewById(R.id.poll_loser_percentage);
        this.loserLabel = (TextView) findViewById(R.id.poll_loser_label);
        this.loserBar = findViewById(R.id.poll_loser_bar);
    }
}
