package app.ui;

import android.content.Context;

// A step's answer has come: the session takes the next screen, which the step then shows; a failure is told and the
// button can be pressed again.
public class ConsentCallback extends RequestCallback<ConsentResponse> {
    public final Context context;
    public final ConsentStepFragment step;
    public final ConsentButtonBinder button;

    public ConsentCallback(Context context, ConsentStepFragment step, ConsentButtonBinder button) {
        this.context = context;
        this.step = step;
        this.button = button;
    }

    @Override
    public void onSuccess(ConsentResponse response) {
        ConsentSession.getInstance().update(response);
        if (this.button != null) {
            this.button.stopLoading();
        }
        this.step.startFlow();
    }

    @Override
    public void onFail(ApiError error) {
        if (this.button != null) {
            this.button.stopLoading();
        }
        ToastHelper.show(this.context, error.hasResponse() && error.response instanceof ApiResponse && ((ApiResponse) error.response).getMessage() != null
                ? ((ApiResponse) error.response).getMessage() : this.context.getString(info.greensoft.igplus.R.string.something_went_wrong));
    }
}
