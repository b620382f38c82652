/*
 * Swaps the bakeoff screen to its retry state by hiding the content and the spinner and showing a
 * retry view. On the first run it inflates the view stub and wires its retry button to a survey
 * retry listener. Later runs reuse that inflated view and only make it visible again.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

import info.greensoft.igplus.R;

public final class RetryViewRunnable implements Runnable {

    public final LoadFailureCallback fragmentHolder;

    public RetryViewRunnable(LoadFailureCallback fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void run() {
        fragmentHolder.fragment.mContentContainer.setVisibility(View.GONE);
        fragmentHolder.fragment.mLoadingSpinner.setVisibility(View.GONE);
        AdBakeOffFragment fragment = this.fragmentHolder.fragment;
        // The stub can be inflated only once, so a null check guards the inflation and keeps one
        // listener on the retry button.
        if (fragment.mRetryView == null) {
            fragment.mRetryView = (ViewGroup) fragment.mRetryViewStub.inflate();
            fragment.mRetryView.findViewById(R.id.retry).setOnClickListener(new SurveyRetryClickListener(fragment));
        }
        fragment.mRetryView.setVisibility(View.VISIBLE);
    }

}
