/*
 * Handles the outcome of the request that saves an additional phone number for the owning
 * fragment. Start and finish switch the fragment's next button into and out of its loading state.
 * Failure shows a request error in the fragment's notification bar and logs a failure event, while
 * success logs a success event and moves the flow on. Each handler is wrapped in a PerfTracer
 * begin/end pair that shares the token returned by begin.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class AdditionalContactCallback extends RequestCallback
{

    /**
     * Gives the handlers access to the fragment's notification bar, button controller and step
     * type.
     */
    public final AdditionalContactFragment fragment;

    public AdditionalContactCallback(AdditionalContactFragment additionalcontactfragment)
    {
        fragment = additionalcontactfragment;
    }

    @Override
    public final void onFail(ApiError apierror)
    {
        int i = PerfTracer.beginCallback(this, 142799200);
        LoginHelper.showErrorBar(fragment.getString(R.string.request_error), fragment.notificationBar);
        AnalyticsEvents.SaveAdditionalPhoneNumberFail.withStep(fragment.getStepType()).log();
        PerfTracer.endCallback(this, -1043853278, i);
    }

    @Override
    public final void onFinish()
    {
        int i = PerfTracer.beginCallback(this, 1702454709);
        fragment.nextButtonController.onLoadingFinished();
        PerfTracer.endCallback(this, 1645687735, i);
    }

    @Override
    public final void onStart()
    {
        int i = PerfTracer.beginCallback(this, -360365852);
        fragment.nextButtonController.onLoadingStarted();
        PerfTracer.endCallback(this, -903209039, i);
    }

    @Override
    public final void onSuccess(Object result)
    {
        // Two nested trace spans are opened here, and the inner one (j) is closed before the outer
        // one (i).
        int i = PerfTracer.beginCallback(this, -912196693);
        SaveResponse saveresponse = (SaveResponse)result;
        int j = PerfTracer.beginCallback(this, -1206124291);
        AnalyticsEvents.SaveAdditionalPhoneNumberSuccess.withStep(fragment.getStepType()).log();
        // Passes true, so when session settings are found, goToNextStep reports 1 to them.
        AdditionalContactFragment.goToNextStep(fragment, true);
        PerfTracer.endCallback(this, -1761795632, j);
        PerfTracer.endCallback(this, 1844824036, i);
    }
}
