/*
 * List adapter that shows one survey question per row. getView creates a row view through
 * QuestionViews, then binds it: a text field for a comment question, or else a list of choices,
 * then the submit button row. The rows share one QuestionLayout, whose listHeight sets the height
 * of each choices container once a pre-draw listener has measured it. The answers live in the
 * question items, and the listeners added during binding read and change them.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;

import info.greensoft.igplus.R;

public final class SurveyQuestionAdapter extends BaseAdapter {
    public Context context;
    public SurveyQuestions surveyQuestions;
    public QuestionLayout questionLayout;
    public SurveyCallbacks surveyCallbacks;

    public SurveyQuestionAdapter(Context context, SurveyQuestions surveyQuestions, QuestionLayout questionLayout, SurveyCallbacks surveyCallbacks) {
        this.context = context;
        this.surveyQuestions = surveyQuestions;
        this.questionLayout = questionLayout;
        this.surveyCallbacks = surveyCallbacks;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final int getCount() {
        // The count and the items come straight from surveyQuestions, so a change there shows up
        // the next time the list asks.
        return this.surveyQuestions.getQuestionCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.surveyQuestions.getQuestion(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is used as the id, so ids follow position and not the question.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            if (getItemViewType(i) == 0) {
                view = QuestionViews.createView(this.context, viewGroup);
            } else {
                throw new UnsupportedOperationException("Unhandled question view type");
            }
        }
        if (getItemViewType(i) == 0) {
            Context context = this.context;
            // Expects the tag to be a QuestionViewHolder; the view from QuestionViews.createView
            // has to carry one.
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) view.getTag();
            SurveyQuestions surveyQuestions = this.surveyQuestions;
            QuestionLayout questionLayout = this.questionLayout;
            SurveyCallbacks surveyCallbacks = this.surveyCallbacks;
            SurveyQuestionItem surveyQuestionItem = surveyQuestions.getQuestion(i);
            // A list height of -1 means the choices list has not been measured yet
            if (questionLayout.listHeight == -1) {
                // While listHeight stays -1, each bind adds another pre-draw listener to this
                // row's choices list.
                questionViewHolder.choicesList.getViewTreeObserver().addOnPreDrawListener(new ListLayoutListener(questionViewHolder, context, surveyQuestions, questionLayout));
            }
            boolean z;
            if (surveyQuestionItem.type == QuestionType.COMMENT) {
                boolean optional = surveyQuestionItem.optional;
                questionViewHolder.choicesList.setVisibility(View.GONE);
                if (surveyQuestionItem.hint != null) {
                    questionViewHolder.commentField.setHint(surveyQuestionItem.hint);
                }
                questionViewHolder.commentField.setVisibility(View.VISIBLE);
                if (questionViewHolder.commentWatcher != null) {
                    // The old watcher comes off before setText. Otherwise restoring the stored
                    // answer would fire it as though the user had typed.
                    questionViewHolder.commentField.removeTextChangedListener(questionViewHolder.commentWatcher);
                }
                questionViewHolder.commentField.setText(surveyQuestionItem.answerText);
                // The keyboard runnable is posted 100 ms later, not run during binding.
                questionViewHolder.commentField.postDelayed(new ShowKeyboardRunnable(questionViewHolder), 100);
                questionViewHolder.commentField.setOnFocusChangeListener(new SurveyAnswerFocusListener(surveyQuestionItem, questionViewHolder));
                questionViewHolder.commentField.setOnTouchListener(new CommentFieldTouchListener());
                // The keyboard shows a
                // Done key.
                questionViewHolder.commentField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                questionViewHolder.commentField.setRawInputType(InputType.TYPE_CLASS_TEXT);
                questionViewHolder.commentField.setOnEditorActionListener(new EditorActionListener());
                // An optional comment enables submit at once. Otherwise, the enabled state is left
                // to the button code below and the watcher.
                if (optional) {
                    QuestionViews.setButtonEnabled(true, questionViewHolder.submitButton);
                }
                // The previous watcher is removed above, so a recycled row keeps only one watcher.
                questionViewHolder.commentWatcher = new CommentTextWatcher(optional, questionViewHolder, surveyQuestionItem);
                questionViewHolder.commentField.addTextChangedListener(questionViewHolder.commentWatcher);
            } else {
                questionViewHolder.commentField.setVisibility(View.GONE);
                // z holds allowsMultiple here, for the choice click listener; it is reused for
                // another purpose further down.
                z = surveyQuestionItem.allowsMultiple();
                // A new ChoiceAdapter is made on every bind, built from this question item.
                ChoiceAdapter choiceAdapter = new ChoiceAdapter(context, surveyQuestionItem, surveyQuestions.requiresConfirmation, false);
                questionViewHolder.choicesList.setAdapter(choiceAdapter);
                // The container takes the shared measured height. Before measuring it is -1, which
                // as a layout height means MATCH_PARENT.
                questionViewHolder.choicesContainer.getLayoutParams().height = questionLayout.listHeight;
                questionViewHolder.choicesList.setVisibility(View.VISIBLE);
                questionViewHolder.choicesList.setOnItemClickListener(new SurveyChoiceClickListener(questionLayout, context, surveyQuestionItem, z, surveyQuestions, surveyCallbacks, questionViewHolder, choiceAdapter));
            }
            boolean hasCompletionAction = surveyQuestions.completionAction != null;
            if (surveyQuestionItem.type == QuestionType.SINGLE) {
                // Single choice questions hide the buttons (INVISIBLE, which keeps the space)
                // unless already submitted or last with confirmation required.
                if ((!surveyQuestionItem.lastQuestion && !surveyQuestionItem.submitted) || (surveyQuestionItem.lastQuestion && !surveyQuestions.requiresConfirmation)) {
                    questionViewHolder.buttonContainer.setVisibility(View.INVISIBLE);
                    return view;
                }
            }
            questionViewHolder.buttonContainer.setVisibility(View.VISIBLE);
            Resources resources = context.getResources();
            // z is true only for a question that is neither last nor submitted; it then reads
            // "Next", and any other case shows the submit title.
            z = !surveyQuestionItem.lastQuestion ? surveyQuestionItem.submitted ? false : true : false;
            questionViewHolder.submitButton.setText(resources.getString(z ? R.string.next : R.string.survey_submit_button_title));
            // This overrides the earlier enable for optional comments: the button is enabled only
            // when the question is optional or answered.
            QuestionViews.setButtonEnabled(surveyQuestionItem.optional || surveyQuestionItem.isAnswered(), questionViewHolder.submitButton);
            // A new listener on each bind holds this question item and whether a completion action
            // exists.
            questionViewHolder.submitButton.setOnClickListener(new NextClickListener(surveyQuestions, surveyCallbacks, questionLayout, hasCompletionAction, surveyQuestionItem, context));
        } else {
            throw new UnsupportedOperationException("Unhandled question view type");
        }
        return view;
    }
}
