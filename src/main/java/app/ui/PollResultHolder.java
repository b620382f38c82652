/*
 * Caches the four text views of a poll result row, an option label and a tally for each of two
 * options, so a bind needs no repeated lookups.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PollResultHolder {
  public final TextView firstOptionView;
  public final TextView firstTallyView;
  public final TextView secondOptionView;
  public final TextView secondTallyView;

  public PollResultHolder(View view) {
    this.firstTallyView = (TextView) view.findViewById(R.id.dashboard_poll_result_first_option_tally);
    this.firstOptionView = (TextView) view.findViewById(R.id.dashboard_poll_result_first_option);
    this.secondTallyView = (TextView) view.findViewById(R.id.dashboard_poll_result_second_option_tally);
    this.secondOptionView = (TextView) view.findViewById(R.id.dashboard_poll_result_second_option);
  }
}
