package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

// A survey choice tapped: it is picked; a question of one choice then goes on by itself (unless it is the last and the
// survey waits for a Submit); otherwise its button follows whether anything is picked.
public final class SurveyChoiceClickListener implements AdapterView.OnItemClickListener {
    private final SurveyQuestionItem item;
    private final boolean multiple;
    private final SurveyQuestions questions;
    private final SurveyCallbacks callbacks;
    private final QuestionViewHolder holder;
    private final ChoiceAdapter adapter;

    public SurveyChoiceClickListener(QuestionLayout layout, Context context, SurveyQuestionItem item, boolean multiple, SurveyQuestions questions,
                                     SurveyCallbacks callbacks, QuestionViewHolder holder, ChoiceAdapter adapter) {
        this.item = item;
        this.multiple = multiple;
        this.questions = questions;
        this.callbacks = callbacks;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.item.pick(this.adapter.getItem(position));
        this.adapter.notifyDataSetChanged();
        if (!this.multiple && !this.item.submitted && !(this.item.lastQuestion && this.questions.requiresConfirmation)) {
            NextClickListener.answer(this.item, this.callbacks);
        } else {
            QuestionViews.setButtonEnabled(this.item.optional || this.item.isAnswered(), this.holder.submitButton);
        }
    }
}
