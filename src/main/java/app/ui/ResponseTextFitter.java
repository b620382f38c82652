/*
 * Fits a response card's text once the view has been measured. It picks a text size between the
 * card's min and max dimens for the view's max lines. It then shortens the text to those lines
 * with a trailing ellipsis. Finally it colours the text with the gradient span or a plain text
 * colour. It must run after layout because ellipsizing uses the measured width.
 */
package app.ui;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ResponseTextFitter implements Runnable {
    public final boolean applyGradient;
    public final int textColor;
    public final TextView textView;

    public ResponseTextFitter(TextView responseView, boolean applyGradient, int textColor) {
        this.textView = responseView;
        this.applyGradient = applyGradient;
        this.textColor = textColor;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        Resources resources = textView.getResources();
        BinaryTextSizeSolver.fitTextSize(textView, textView.getMaxLines(), resources.getDimensionPixelSize(R.dimen.question_response_card_response_text_min_size), resources.getDimensionPixelSize(R.dimen.question_response_card_response_text_max_size));
        CharSequence ellipsized = EllipsisText.ellipsize("", textView.getText(), "\u2026", textView.getMaxLines(), new TextLayoutParams(textView.getPaint(), textView.getMeasuredWidth(), 0.0f, 1.0f, false), true);
        // A change in length means text was cut, so the ellipsis character is appended. Text that
        // already fits is left unchanged.
        if (ellipsized.length() != textView.getText().length()) {
            ellipsized = TextUtils.concat(new CharSequence[]{ellipsized, "\u2026"});
        }
        // SPANNABLE makes the cast to Spannable below valid.
        textView.setText(ellipsized, TextView.BufferType.SPANNABLE);
        if (this.applyGradient) {
            Spannable responseText = (Spannable) this.textView.getText();
            // An existing gradient span is reused and attached again over the new text; if there
            // is none, a new span is made.
            ForegroundColorSpanHolder gradientColorSpan = SpanHelper.getSpan(responseText, ForegroundColorSpanHolder.class);
            if (gradientColorSpan == null) {
                gradientColorSpan = new ForegroundColorSpanHolder(QuestionModel.gradientColors, null);
            }
            responseText.setSpan(gradientColorSpan, 0, responseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        this.textView.setTextColor(this.textColor);
    }
}
