/*
 * Serves one row per question of the set and binds the text and both answer buttons on every
 * getView call. The constructor sets the set's listener here, so answers reach the caller.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// The feed's questions unit as pages, one question's row each; the pager moves as questions are answered.
public final class QuestionPagerAdapter extends BaseAdapter {
    private final Context context;
    private final QuestionSet set;
    private final QuestionState state;

    public QuestionPagerAdapter(Context context, QuestionSet set, QuestionState state, QuestionListener listener) {
        this.context = context;
        this.set = set;
        this.state = state;
        this.set.listener = listener;
    }

    @Override
    public int getCount() {
        return this.set.getQuestionCount();
    }

    @Override
    public SurveyQuestion getItem(int position) {
        return this.set.getQuestion(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids stay stable only while the set's order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row must already carry its QuestionRowViewHolder as tag, which the cast below
        // relies on.
        View row = convertView != null ? convertView : QuestionRowBinder.createView(this.context, parent);
        QuestionRowViewHolder holder = (QuestionRowViewHolder) row.getTag();
        holder.questionSet = this.set;
        holder.questionText.setText(QuestionRowBinder.formatText(getItem(position).text));
        // New listeners are attached on each bind, so a recycled row answers for the holder it now
        // shows, not for its earlier question.
        holder.firstButton.setOnClickListener(new FirstButtonClickListener(this.state, holder));
        holder.secondButton.setOnClickListener(new SecondButtonClickListener(this.state, holder));
        holder.bindButtons(this.state, getItem(position));
        return row;
    }
}
