/*
 * Fills in and sizes a two-option poll results view once the poll container has a width. The
 * results view stub is inflated on first use and cached in the holder. The two results are ordered
 * into winner and loser, their integer percentages are shown as text, and the bar widths are
 * scaled from the container's inner width.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.pollresults.PollResultsView;

import info.greensoft.igplus.R;

import java.util.List;

public final class PollResultsRunnable implements Runnable
{
    public final HideableItem item;
    public final PollViewHolder pollView;

    public PollResultsRunnable(PollViewHolder holder, HideableItem item)
    {
        this.pollView = holder;
        this.item = item;
    }

    @Override
    public final void run()
    {
        // The inner width excludes horizontal padding; getWidth returns 0 until the container has
        // been laid out.
        int width = pollView.container.getWidth() - pollView.container.getPaddingLeft() - pollView.container.getPaddingRight();
        PollViewHolder holder = pollView;
        if (holder.resultsView == null)
        {
            holder.resultsView = (PollResultsView)holder.stub.inflate();
        }
        PollResultsView resultsView = holder.resultsView;
        resultsView.setVisibility(View.VISIBLE);
        // Only the first two results are read, so the list must contain at least two.
        List list = item.getResults();
        boolean firstWins;
        // A tie makes the first result the winner.
        if (((PollResult)list.get(0)).votes >= ((PollResult)list.get(1)).votes)
        {
            firstWins = true;
        } else
        {
            firstWins = false;
        }
        PollResult winner = (PollResult)(firstWins ? list.get(0) : list.get(1));
        PollResult loser = (PollResult)(firstWins ? list.get(1) : list.get(0));
        int total = winner.votes + loser.votes;
        // Integer division truncates, so 2 and 1 votes give 66 and 33.
        int winnerPercent = winner.votes * 100 / total;
        int loserPercent = loser.votes * 100 / total;
        resultsView.winnerPercentage.setText(resultsView.getResources().getString(R.string.results_percentage, new Object[] {
            Integer.valueOf(winnerPercent)
        }));
        resultsView.winnerLabel.setText(winner.label);
        resultsView.loserPercentage.setText(resultsView.getResources().getString(R.string.results_percentage, new Object[] {
            Integer.valueOf(loserPercent)
        }));
        resultsView.loserLabel.setText(loser.label);
        // The bar space is the inner width minus the fixed width kept for the percentage text. For
        // example, 600 minus 100 leaves 500, so 66 percent gives a 330-pixel winner bar and 33
        // percent a 165-pixel loser bar.
        int barWidth = width - resultsView.getResources().getDimensionPixelOffset(R.dimen.results_percentage_width);
        resultsView.winnerBar.getLayoutParams().width = winnerPercent * barWidth / 100;
        // A loser at 0 percent gets a dedicated drawable spanning the full bar width instead of a
        // zero-width bar.
        if (loserPercent == 0)
        {
            resultsView.loserBar.setBackground(ColorResolver.resolveDrawable(resultsView.getContext(), R.drawable.poll_bar_loser_0_percent));
            resultsView.loserBar.getLayoutParams().width = barWidth;
        } else
        {
            resultsView.loserBar.getLayoutParams().width = barWidth * loserPercent / 100;
        }
    }
}
