/*
 * Binds rows of question-response cards into a list, two cards to a row. Each row item is a List
 * of QuestionResponse objects. The first entry is always bound into the pair holder's first card,
 * and the second only when the list has more than one entry. The layout and the holders both
 * follow a redesign flag read once in the constructor, and every row uses the same single view
 * type.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class QuestionResponseAdapter extends RowAdapter {
    private final QuestionResponseDelegate delegate;
    private final boolean redesignEnabled;

    public QuestionResponseAdapter(UserSession userSession, QuestionResponseDelegate inputQuestionResponseDelegate) {
        // The flag is read once per adapter, so a change to the experiment only shows after a new
        // adapter is built. The holder gets the same value, so its aspect ratio matches the layout
        // that was inflated.
        this.redesignEnabled = ExperimentFlags.questionResponseRedesign.getValue(userSession).booleanValue();
        this.delegate = inputQuestionResponseDelegate;
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object state) {
        // The holder is created only when a view is inflated, and recycled views keep theirs. So
        // every bind below sets each property afresh, including the background in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(this.redesignEnabled ? R.layout.question_response_row_redesign : R.layout.question_response_row, parent, false);
            convertView.setTag(new QuestionResponsePairHolder(convertView, this.redesignEnabled));
        }
        QuestionResponsePairHolder questionResponsePairHolder = (QuestionResponsePairHolder) convertView.getTag();
        List responses = (List) item;
        QuestionResponseDelegate inputQuestionResponseDelegate = this.delegate;
        QuestionResponseCardHolder questionResponseCardHolder = questionResponsePairHolder.firstItem;
        // The item list must hold at least one entry, because get(0) throws on an empty list.
        QuestionResponse questionResponse = (QuestionResponse) responses.get(0);
        TouchHelper touchHelper = questionResponseCardHolder.touchListener;
        // White cards are drawn as an outline instead of a tinted background
        if (questionResponse.getCardColor() == Color.WHITE) {
            questionResponseCardHolder.card.setBackgroundResource(R.drawable.question_response_card_outline);
        } else {
            questionResponseCardHolder.card.setBackgroundResource(R.drawable.question_response_card_background);
            // mutate gives this card its own background state, so the tint does not spread to
            // other cards that use the same resource. SRC mode draws the card colour in place of
            // the drawable's own colour.
            questionResponseCardHolder.card.getBackground().mutate().setColorFilter(questionResponse.getCardColor(), PorterDuff.Mode.SRC);
        }
        ((BaseViewHolder) questionResponseCardHolder).itemView.setOnTouchListener(touchHelper);
        questionResponseCardHolder.touchListener.reset();
        // The click listener is replaced on each bind, so a recycled card acts on the response it
        // now shows, not the one it showed before.
        questionResponseCardHolder.onClickListener = new ResponseClickListener(inputQuestionResponseDelegate, questionResponse);
        questionResponseCardHolder.responderName.setText(questionResponse.getUser().getUsername());
        questionResponseCardHolder.responderName.setTextColor(questionResponse.getTextColor());
        questionResponseCardHolder.avatar.setAvatarUser(questionResponse.getUser());
        if (questionResponse.getCardColor() == Color.WHITE) {
            // White cards use a stroke colour of 0, which is fully transparent, to match the
            // outline style. Other cards get a stroke in the card colour.
            questionResponseCardHolder.avatar.setStrokeColor(0);
        } else {
            questionResponseCardHolder.avatar.setStrokeColor(questionResponse.getCardColor());
        }
        // SPANNABLE is needed because ResponseTextFitter later casts getText() to Spannable to add
        // the gradient span.
        questionResponseCardHolder.responseText.setText(questionResponse.answer.text, TextView.BufferType.SPANNABLE);
        // The fitter reads the measured width, so it waits until the text view is laid out. White
        // cards get the gradient instead of the text colour.
        ViewUtils.runWhenLaidOut(questionResponseCardHolder.responseText, new ResponseTextFitter(questionResponseCardHolder.responseText, questionResponse.getCardColor() == Color.WHITE, questionResponse.getTextColor()));
        // ctaView and ctaText may be absent from the inflated layout, so they are null-checked.
        // ctaArrow is used without a check and must be present. The cta background has to be a
        // GradientDrawable for the cast to work.
        if (questionResponseCardHolder.ctaView != null) {
            ((GradientDrawable) questionResponseCardHolder.ctaView.getBackground().mutate()).setColor(ColorAlphaHelper.getAccentColor(questionResponse.getCardColor()));
        }
        if (questionResponseCardHolder.ctaText != null) {
            questionResponseCardHolder.ctaText.setTextColor(questionResponse.getTextColor());
        }
        questionResponseCardHolder.ctaArrow.setColorFilter(questionResponse.getTextColor());
        // The second response gets the same binding as the first card. When there is only one
        // response, the second card is made INVISIBLE rather than GONE, so it still takes up its
        // space in the row.
        if (responses.size() > 1) {
            questionResponseCardHolder = questionResponsePairHolder.secondItem;
            questionResponse = (QuestionResponse) responses.get(1);
            touchHelper = questionResponseCardHolder.touchListener;
            if (questionResponse.getCardColor() == Color.WHITE) {
                questionResponseCardHolder.card.setBackgroundResource(R.drawable.question_response_card_outline);
            } else {
                questionResponseCardHolder.card.setBackgroundResource(R.drawable.question_response_card_background);
                questionResponseCardHolder.card.getBackground().mutate().setColorFilter(questionResponse.getCardColor(), PorterDuff.Mode.SRC);
            }
            ((BaseViewHolder) questionResponseCardHolder).itemView.setOnTouchListener(touchHelper);
            questionResponseCardHolder.touchListener.reset();
            questionResponseCardHolder.onClickListener = new ResponseClickListener(inputQuestionResponseDelegate, questionResponse);
            questionResponseCardHolder.responderName.setText(questionResponse.getUser().getUsername());
            questionResponseCardHolder.responderName.setTextColor(questionResponse.getTextColor());
            questionResponseCardHolder.avatar.setAvatarUser(questionResponse.getUser());
            if (questionResponse.getCardColor() == Color.WHITE) {
                questionResponseCardHolder.avatar.setStrokeColor(0);
            } else {
                questionResponseCardHolder.avatar.setStrokeColor(questionResponse.getCardColor());
            }
            questionResponseCardHolder.responseText.setText(questionResponse.answer.text, TextView.BufferType.SPANNABLE);
            ViewUtils.runWhenLaidOut(questionResponseCardHolder.responseText, new ResponseTextFitter(questionResponseCardHolder.responseText, questionResponse.getCardColor() == Color.WHITE, questionResponse.getTextColor()));
            if (questionResponseCardHolder.ctaView != null) {
                ((GradientDrawable) questionResponseCardHolder.ctaView.getBackground().mutate()).setColor(ColorAlphaHelper.getAccentColor(questionResponse.getCardColor()));
            }
            if (questionResponseCardHolder.ctaText != null) {
                questionResponseCardHolder.ctaText.setTextColor(questionResponse.getTextColor());
            }
            questionResponseCardHolder.ctaArrow.setColorFilter(questionResponse.getTextColor());
            ((BaseViewHolder) questionResponsePairHolder.secondItem).itemView.setVisibility(View.VISIBLE);
        } else {
            ((BaseViewHolder) questionResponsePairHolder.secondItem).itemView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder rowViewHolder, Object item, Object state) {
        List list = (List) item;
        Void voidR = (Void) state;
        // Every row registers view type 0, which matches the count of 1 returned below.
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
