/*
 * A row adapter with two view types for a survey question block. Type 1 is a single question row
 * with title text, two optional answer buttons and an optional footer. Type 0 is a view pager over
 * the whole question set that the user cannot swipe. bindView creates a view when none is
 * recycled, casts the model and state to QuestionSet and QuestionState, and registers the bound
 * holder on the state. The state's currentIndex chooses both the shown question and the pager
 * position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

import info.greensoft.igplus.R;

public final class MultipleQuestionAdapter extends BaseRowAdapter {

    private final Context context;

    public final QuestionListener listener;

    public MultipleQuestionAdapter(Context context, QuestionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The holder is stored as the view's tag here, and bindView reads it back from a recycled
     * view, so both view types must set their tag when created.
     */
    private static View createView(Context context, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 0:
                {
                    View view = LayoutInflater.from(context)
                            .inflate(R.layout.row_feed_multiple_question_view, parent, false);
                    MultipleQuestionViewHolder holder = new MultipleQuestionViewHolder();
                    holder.viewPager = (ReboundViewPager) view.findViewById(R.id.questions_viewpager);
                    view.setTag(holder);
                    return view;
                }
            case 1:
                return QuestionRowBinder.createView(context, parent);
            default:
                throw new UnsupportedOperationException("Unhandled view type");
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Both types are added for every item, with the question row (1) added before the pager (0).
     */
    @Override
    public final void buildViewTypes(ItemBinder itemBinder, Object item, Object state) {
        itemBinder.addViewType(1);
        itemBinder.addViewType(0);
    }

    @Override
    public final View bindView(int viewType, View convertView, ViewGroup parent, Object model, Object state) {
        // Only a null convertView is inflated; a recycled view is assumed to match viewType.
        if (convertView == null) {
            convertView = createView(context, viewType, parent);
        }
        QuestionSet questionSet = (QuestionSet) model;
        QuestionState questionState = (QuestionState) state;
        switch (viewType) {
        	case 0:
                {
                    MultipleQuestionViewHolder holder = (MultipleQuestionViewHolder) convertView.getTag();
                    ReboundViewPager questionsViewPager = holder.viewPager;
                    questionsViewPager.setAdapter(new QuestionPagerAdapter(context, questionSet, questionState, listener));
                    // Swiping is disabled, so the question shown changes only through
                    // setCurrentPosition with the state's currentIndex.
                    questionsViewPager.setScrollMode(ScrollMode.DISABLED);
                    questionsViewPager.setCurrentPosition(questionState.currentIndex);
                    questionState.setViewHolder(holder);
                    break;
                }
            case 1:
                {
                    QuestionRowViewHolder holder = (QuestionRowViewHolder) convertView.getTag();
                    SurveyQuestion question = questionSet.getQuestion(questionState.currentIndex);
                    holder.questionSet = questionSet;
                    // A viewHeight of -1 means the height has not been measured yet, so the
                    // longest text is set for the pre-draw listener to measure. Lengths 10, 25 and
                    // 18 select the 25-character text, and on a tie the earlier question wins
                    // because the comparison is strict.
                    if (questionState.viewHeight == -1) {
                        // Measure with the longest question text so the height fits every question
                        TextView questionText = holder.questionText;
                        String longestText = questionSet.getQuestion(0).text;
                        int length = longestText.length();
                        for (int i = 0; i < questionSet.getQuestionCount(); i++) {
                            String text = questionSet.getQuestion(i).text;
                            if (text.length() > length) {
                                length = text.length();
                                longestText = text;
                            }
                        }
                        questionText.setText(longestText);
                        holder.questionContainer.getViewTreeObserver()
                                .addOnPreDrawListener(new QuestionHeightPreDrawListener(holder, questionState, question));
                    } else {
                        holder.questionContainer.setMinimumHeight(questionState.viewHeight);
                        holder.questionText.setText(QuestionRowBinder.formatText(question.text));
                    }
                    // Click listeners are attached only when buttons are enabled; otherwise both
                    // buttons are hidden with GONE and take no space.
                    if (questionSet.buttonsEnabled) {
                        holder.firstButton.setOnClickListener(new FirstButtonClickListener(questionState, holder));
                        holder.secondButton.setOnClickListener(new SecondButtonClickListener(questionState, holder));
                        holder.bindButtons(questionState, question);
                    } else {
                        holder.firstButton.setVisibility(View.GONE);
                        holder.secondButton.setVisibility(View.GONE);
                    }
                    if (questionSet.footerEnabled) {
                        holder.footerView.setVisibility(View.VISIBLE);
                        holder.bindFooter(questionState, question);
                    } else {
                        holder.footerView.setVisibility(View.GONE);
                    }
                    // Left and right padding come from a dimension resource, while top and bottom
                    // padding come from the question set's dp value converted to pixels.
                    holder.questionContainer.setPadding(context.getResources()
                            .getDimensionPixelSize(R.dimen.awr_question_title_left_right_padding),
                            DisplayUtil.dpToPx(context, questionSet.verticalPaddingDp),
                            context.getResources().getDimensionPixelSize(R.dimen.awr_question_title_left_right_padding),
                            DisplayUtil.dpToPx(context, questionSet.verticalPaddingDp));
                    questionState.setViewHolder(holder);
                    break;
                }
            default:
                throw new UnsupportedOperationException("View type unhandled");
        }
        return convertView;
    }
}
