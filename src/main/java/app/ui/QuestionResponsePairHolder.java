/*
 * Holds the two card holders of one row, found under first_item and second_item. Both get the same
 * redesign flag, so the row layout must contain both ids.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class QuestionResponsePairHolder extends BaseViewHolder {
    public final QuestionResponseCardHolder firstItem;
    public final QuestionResponseCardHolder secondItem;

    public QuestionResponsePairHolder(View pairView, boolean redesignEnabled) {
        super(pairView);
        this.firstItem = new QuestionResponseCardHolder(pairView.findViewById(R.id.first_item), redesignEnabled);
        this.secondItem = new QuestionResponseCardHolder(pairView.findViewById(R.id.second_item), redesignEnabled);
    }
}
