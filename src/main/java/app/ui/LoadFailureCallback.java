package app.ui;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

// The ad comparison survey's load: its answer shows the first question; a failure shows the retry view.
public final class LoadFailureCallback extends RequestCallback<BakeoffSurvey> {
    public final AdBakeOffFragment fragment;

    public LoadFailureCallback(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BakeoffSurvey survey) {
        this.fragment.onSurveyLoaded(survey);
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.mView != null) {
            this.fragment.mView.post(new RetryViewRunnable(this));
        }
    }
}
