package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

// Measures, once, the height the survey's choices take: a choice row's height times the most choices a question has;
// every question's choices then take that height, so the survey doesn't jump from one question to the next.
public final class ListLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    private final QuestionViewHolder holder;
    private final Context context;
    private final SurveyQuestions questions;
    private final QuestionLayout layout;

    public ListLayoutListener(QuestionViewHolder holder, Context context, SurveyQuestions questions, QuestionLayout layout) {
        this.holder = holder;
        this.context = context;
        this.questions = questions;
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        this.holder.choicesList.getViewTreeObserver().removeOnPreDrawListener(this);
        ListAdapter adapter = this.holder.choicesList.getAdapter();
        if (this.layout.listHeight != -1 || adapter == null || adapter.isEmpty()) {
            return true;
        }
        View row = adapter.getView(0, null, this.holder.choicesList);
        row.measure(View.MeasureSpec.makeMeasureSpec(this.holder.choicesList.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int most = 0;
        for (SurveyQuestionItem question : this.questions.questions) {
            most = Math.max(most, question.choices.size());
        }
        this.layout.listHeight = row.getMeasuredHeight() * most;
        this.holder.choicesContainer.getLayoutParams().height = this.layout.listHeight;
        this.holder.choicesContainer.requestLayout();
        return false;
    }
}
