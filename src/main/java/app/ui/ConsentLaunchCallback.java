package app.ui;

import android.content.Context;

import android.view.View;

// The flow's first answer has come: the intro stops loading and shows its screen, or hands on to the step it names.
public final class ConsentLaunchCallback extends ConsentCallback {
    public final GdprIntroFragment intro;

    public ConsentLaunchCallback(GdprIntroFragment intro, Context context, ConsentStepFragment step, ConsentButtonBinder button) {
        super(context, step, button);
        this.intro = intro;
    }

    @Override
    public void onSuccess(ConsentResponse response) {
        ConsentSession.getInstance().update(response);
        this.intro.loadingIndicator.setVisibility(View.GONE);
        GdprIntroFragment.updateContent(this.intro);
    }

    @Override
    public void onFail(ApiError error) {
        this.intro.loadingIndicator.setVisibility(View.GONE);
        super.onFail(error);
    }
}
