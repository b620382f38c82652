/*
 * Each position method subtracts the sizes of the earlier sections in the same order (poll, answer
 * rows, interactors, viewers) to find a position's section. getCount, getItem, getItemViewType and
 * getView therefore have to keep that order together.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

// The people on one story item of the dashboard: a poll item's vote tallies first (PollResultAdapter), a question
// item's answers two to a row (QuestionResponseAdapter), then those who interacted with it, then its viewers, and a
// spinner while more load.
public final class ViewerListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Shared with the ViewerListHolder that builds this adapter, so its page loads turn the
     * spinner row on and off here.
     */
    private final ImportPageState pagingState;
    private final PollResultAdapter pollResults;
    private final QuestionResponseAdapter questionResponses;
    public final List viewers = new ArrayList();
    public final List interactors = new ArrayList();
    public ReelModel reelModel;
    public ReelItem reelItem;

    public ViewerListAdapter(Context context, ImportPageState pagingState, UserSession userSession, QuestionResponseDelegate delegate) {
        this.context = context;
        this.pagingState = pagingState;
        this.pollResults = new PollResultAdapter(context, userSession);
        this.questionResponses = new QuestionResponseAdapter(userSession, delegate);
    }

    private int getPollRowCount() {
        return PollHelper.getPoll(this.reelItem) != null ? 1 : 0;
    }

    /**
     * Rounds up: 5 answers give (5+1)/2 = 3 rows, and the last row holds one answer; with no item
     * there are no answer rows.
     */
    private int getAnswerRowCount() {
        return this.reelItem == null ? 0 : (this.reelItem.questionResponses.size() + 1) / 2;
    }

    public static void refresh(ViewerListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    private int getUserCount() {
        return this.interactors.size() + this.viewers.size();
    }

    @Override
    public int getCount() {
        int count = getUserCount();
        // Example: a poll, 5 answers, 2 interactors and 8 viewers during a load give 1 + 3 + 10 +
        // 1 = 15; with no people the spinner row is left out even during a load.
        return getPollRowCount() + getAnswerRowCount() + (count == 0 ? 0 : count + (this.pagingState.isLoading() ? 1 : 0));
    }

    @Override
    public Object getItem(int position) {
        // A negative result here means the poll row, and that row is backed by the item itself.
        position -= getPollRowCount();
        if (position < 0) {
            return this.reelItem;
        }
        if (position < getAnswerRowCount()) {
            List responses = this.reelItem.questionResponses;
            // Answer row n covers answers 2n and 2n+1, cut off at the end of the list.
            return responses.subList(position * 2, Math.min(position * 2 + 2, responses.size()));
        }
        position -= getAnswerRowCount();
        if (position < this.interactors.size()) {
            return this.interactors.get(position);
        }
        position -= this.interactors.size();
        // Beyond all the people comes the spinner row, which has no item and gives null.
        return position < this.viewers.size() ? this.viewers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // 0 is a person row, 1 the spinner, 2 the poll and 3 an answer pair; the list reuses views
        // only within one type, and getView depends on that when it casts a reused row.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        position -= getPollRowCount();
        if (position >= 0 && position < getAnswerRowCount()) {
            return 3;
        }
        position -= getAnswerRowCount();
        // A negative value at this point can only be the poll row, because the answer range was
        // tested first.
        return position < 0 ? 2 : position < getUserCount() ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 2) {
            return this.pollResults.getView(0, view, parent, this.reelItem, null);
        }
        if (getItemViewType(position) == 3) {
            return this.questionResponses.getView(0, view, parent, getItem(position), null);
        }
        // Converts 8 density-independent pixels to pixels, for example 16 at density 2; the avatar
        // is five times that, or 40dp.
        int padding = Math.round(8 * this.context.getResources().getDisplayMetrics().density);
        if (getItemViewType(position) == 1) {
            if (view == null) {
                LinearLayout row = new LinearLayout(this.context);
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                row.addView(new ProgressBar(this.context));
                view = row;
            }
            return view;
        }
        // A person row is a horizontal layout with the avatar as child 0 and the name as child 1,
        // and the binding below reads them by those indexes.
        if (view == null) {
            LinearLayout row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            int size = padding * 5;
            CircularImageView avatar = new CircularImageView(this.context);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView username = new TextView(this.context);
            username.setPadding(padding, 0, 0, 0);
            row.addView(username);
            view = row;
        }
        // Only person rows get this far, so the position falls among the interactors or viewers.
        User user = (User) getItem(position);
        LinearLayout row = (LinearLayout) view;
        ((CircularImageView) row.getChildAt(0)).setUrl(user.getProfilePicUrl());
        ((TextView) row.getChildAt(1)).setText(user.getUsername());
        return view;
    }
}
