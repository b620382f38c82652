package app.ui;

import android.view.View;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

// Tapping retry on a survey that failed to load: the survey is loaded again.
public final class SurveyRetryClickListener implements View.OnClickListener {
    private final AdBakeOffFragment fragment;

    public SurveyRetryClickListener(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadSurvey();
    }
}
