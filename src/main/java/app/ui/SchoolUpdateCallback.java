/*
 * Drives the loading state and result handling for the school update request of the add-school
 * intro fragment. onStart turns loading on and onFinish turns it off. A failure shows a
 * dismissable error dialog with an OK button, and a success posts a completion task to the
 * fragment's main handler instead of running it inline.
 */
package app.ui;

import info.greensoft.igplus.R;

// Callback for the school update request.
// onStart()/onFinish() show and hide the button's progress.
// onFail() shows an error dialog.

public final class SchoolUpdateCallback extends RequestCallback {
    public final AddSchoolIntroFragment fragment;

    public SchoolUpdateCallback(AddSchoolIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError event) {
        int token = PerfTracer.beginCallbackTrace(this, -406859563);
        super.onFail(event);
        // Show error dialog
        DialogBuilder dialog = new DialogBuilder(fragment.getContext());
        // Touching outside dismisses the dialog; the OK listener receives this callback.
        dialog.setCanceledOnTouchOutside(true)
                .setMessage(fragment.getString(R.string.request_error))
                .setPrimaryButton(R.string.ok, new SchoolUpdateErrorListener(this))
                .create()
                .show();
        PerfTracer.endCallbackTrace(this, -2049284096, token);
    }

    @Override
    public final void onFinish() {
        int token = PerfTracer.beginCallbackTrace(this, -384595398);
        super.onFinish();
        AddSchoolIntroFragment.toggleLoading(fragment, false);
        PerfTracer.endCallbackTrace(this, -1946224071, token);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.beginCallbackTrace(this, 238849780);
        super.onStart();
        // Paired with the toggleLoading(false) call in onFinish.
        AddSchoolIntroFragment.toggleLoading(fragment, true);
        PerfTracer.endCallbackTrace(this, 135408189, token);
    }

    @Override
    public final void onSuccess(Object resultObj) {
        int token = PerfTracer.beginCallbackTrace(this, -1117444217);
        SchoolUpdateResponse updateResult = (SchoolUpdateResponse) resultObj;

        int token2 = PerfTracer.beginCallbackTrace(this, -1707834501);
        super.onSuccess(updateResult);

        // Posted to mainHandler, so the success work runs through that handler's queue after this
        // callback returns.
        AnimationUtil.post(fragment.mainHandler, new SchoolUpdateSuccessTask(this), -426679208);

        PerfTracer.endCallbackTrace(this, 881428641, token2);
        PerfTracer.endCallbackTrace(this, -1199895399, token);
    }
}
