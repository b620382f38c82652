/*
 * Each tap calls the fragment's static submitAppeal with this listener's fragment, again on every
 * repeated tap.
 */
package app.ui;

import android.view.View;

// The appeal's submit button sends the appeal.
public final class SubmitClickListener implements View.OnClickListener {
    public final AdsAppealFragment fragment;

    public SubmitClickListener(AdsAppealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdsAppealFragment.submitAppeal(this.fragment);
    }
}
