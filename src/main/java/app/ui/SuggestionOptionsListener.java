/*
 * Carries out a choice from the suggestion menu, picked by comparing the tapped label with the
 * hide and view-all strings. Hiding marks the unit hidden, sends a signed POST to dismiss it with
 * the unit's id, logs the dismissal and posts a refresh event. View all hands off to the
 * controller.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class SuggestionOptionsListener implements DialogInterface.OnClickListener {
    public final SuggestionController controller;
    public final SuggestionUnit suggestion;
    public final CharSequence[] sequences;

    public SuggestionOptionsListener(SuggestionController suggestionController, CharSequence[] paramArrayOfCharSequence, SuggestionUnit suggestion) {
        this.controller = suggestionController;
        this.sequences = paramArrayOfCharSequence;
        this.suggestion = suggestion;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        CharSequence localCharSequence = this.sequences[paramInt];
        if (controller.context.getString(R.string.si_hide).contentEquals(localCharSequence)) {
            // The unit is marked hidden before the refresh event is posted, so the refresh does
            // not wait on the request's reply.
            this.suggestion.hidden = true;
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(controller.userSession);
            requestBuilder.method = HttpMethod.POST;
            requestBuilder.path = "invites/feed_unit_dismiss/";
            ApiTask task = requestBuilder.addParam("model_id", suggestion.getId()).addParam("flow", "fb").setResponseType(EmptyResponse.class).setSigned().build();
            // The callback is set before the task is scheduled, so the reply has a handler from
            // the start.
            task.callback = new UnitDismissCallback(controller);
            TaskScheduler.schedule(task);
            InviteLogEvent.UNIT_DISMISS.log(controller.analyticsModule, controller.userSession);
            EventBus.instructionBus.post(new RefreshEvent());
            return;
        }
        if (controller.context.getString(R.string.si_view_all).contentEquals(localCharSequence)) {
            controller.viewAll();
            return;
        }
    }
}
