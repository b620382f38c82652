/*
 * Draws a brand poll as a single-type feed row. getView reuses or creates a FeedUnitRow and shows
 * either the question or the thanks text, depending on the poll context's state. For unfinished
 * polls, SurveyBinder fills in one tappable answer per option. A tap changes the shared context,
 * so the next getView of that row draws the thanks text with no options.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The brand poll unit of the home feed: its question with one button per answer; an answer finishes the poll.
public final class BrandPollRenderer extends BaseRowAdapter<BrandPollItem, BrandPollContext> {
    private final Context context;
    public final SurveyBinder surveyBinder;
    public FeedMetadataBinder metadataBinder;

    public BrandPollRenderer(Context context, PollListener pollListener) {
        this.context = context;
        this.surveyBinder = new SurveyBinder(pollListener);
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, BrandPollItem item, BrandPollContext state) {
        if (view == null) {
            view = FeedUnitRow.create(this.context, parent);
        }
        // The cast needs any reused view to carry a FeedUnitRow as its tag.
        FeedUnitRow row = (FeedUnitRow) view.getTag();
        boolean finished = state.state == BrandPollState.FINISHED;
        row.bind(finished ? this.context.getString(R.string.tombstone_survey_thanks) : item.question, null, null, null, null, null);
        // A finished poll gets no answer buttons, only the thanks title.
        if (!finished) {
            this.surveyBinder.bindOptions(row, item, state);
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, BrandPollItem item, BrandPollContext state) {
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    // Puts a poll's answers in its row; a tap on one finishes the poll and redraws the row.
    public static final class SurveyBinder {
        public final PollListener pollListener;
        public FeedActionHandler actionHandler;

        public SurveyBinder(PollListener pollListener) {
            this.pollListener = pollListener;
        }

        /**
         * Appends one TextView per option to row.options; the index passed on is the option's
         * position in item.options, found with indexOf.
         */
        public final void bindOptions(final FeedUnitRow row, final BrandPollItem item, final BrandPollContext state) {
            for (Object entry : item.options) {
                FeedbackOption option = (FeedbackOption) entry;
                final int index = item.options.indexOf(option);
                TextView answer = new TextView(row.options.getContext());
                answer.setText(option.text);
                answer.setPadding(0, 16, 0, 16);
                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap updates the row in place, removing the options and setting the
                        // thanks title, and the shared state makes later redraws agree with it.
                        state.state = BrandPollState.FINISHED;
                        row.options.removeAllViews();
                        row.title.setText(R.string.tombstone_survey_thanks);
                        actionHandler.onBrandPollAnswered(item, index, state);
                    }
                });
                row.options.addView(answer);
            }
        }
    }
}
