/*
 * Row adapter that shows a two-option poll result for a reel item. The row is inflated once and a
 * PollResultHolder is cached as the tag. Each bind fills two tally counts and two option labels
 * from the item's poll.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.Locale;

public final class PollResultAdapter extends RowAdapter {
  private final Context context;
  private final UserSession userSession;

  @Override
  public final void bindData(RowViewHolder rowViewHolder, Object item, Object state) {
    rowViewHolder.addRow(0);
  }

  public PollResultAdapter(Context context, UserSession userSession) {
    this.context = context;
    this.userSession = userSession;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
    if (view == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.reel_dashboard_poll_result, viewGroup, false);
      view.setTag(new PollResultHolder(view));
    }
    PollResultHolder pollResultHolder = (PollResultHolder) view.getTag();
    ReelItem reelItem = (ReelItem) item;
    // Vote counts come from PollHelper for this session. Only indexes 0 and 1 are read, and they
    // pair with the first and second options.
    int[] voteCounts = PollHelper.getVoteCounts(this.userSession, PollHelper.getPoll(reelItem));
    pollResultHolder.firstTallyView.setText(String.valueOf(voteCounts[0]));
    pollResultHolder.secondTallyView.setText(String.valueOf(voteCounts[1]));
    // The poll is fetched again to get its options. With fewer than two options, get(1) throws
    // IndexOutOfBoundsException.
    List list = PollHelper.getPoll(reelItem).options;
    PollOption pollOption = (PollOption) list.get(0);
    PollOption pollOption2 = (PollOption) list.get(1);
    Resources resources = pollResultHolder.firstOptionView.getResources();
    Locale locale = LocaleHelper.getCurrentLocale();
    // Each label is the formatted tally string for the option text, lowercased in the current
    // locale. Newlines become spaces and outer whitespace is trimmed, so a multi-line option shows
    // on one line.
    pollResultHolder.firstOptionView.setText(resources.getString(R.string.reel_dashboard_poll_result_option_tally_label, new Object[]{pollOption.text}).toLowerCase(locale).replace('\n', ' ').trim());
    pollResultHolder.secondOptionView.setText(resources.getString(R.string.reel_dashboard_poll_result_option_tally_label, new Object[]{pollOption2.text}).toLowerCase(locale).replace('\n', ' ').trim());
    return view;
  }
}
