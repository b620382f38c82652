/*
 * Handles a successful code resend by running the base handling and then showing a dialog with a
 * title, image, message, confirm button and cancel button, each button routed to its own listener
 * holding this callback. onSuccess casts the untyped result to TwoFacResponse and forwards it.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Handles a successful request to send the code through Messenger in the two factor authentication screen.
 */
public final class TwoFacMessengerCallback extends TwoFacCallbackBase {
    public final TwoFacFragment twoFacFragment;

    public TwoFacMessengerCallback(TwoFacFragment twoFacFragment, BaseFragment childFragment, NextButtonController nextButtonController) {
        super(childFragment, nextButtonController);
        this.twoFacFragment = twoFacFragment;
    }

    @Override
    public final void onResendSucceeded(TwoFacResponse result) {
        final int traceToken = PerfTracer.beginCallback(this, -1706832436);
        // The base handling runs before the dialog is built.
        super.onResendSucceeded(result);

        VerticalDialogBuilder builder = new VerticalDialogBuilder(twoFacFragment.getActivity());
        builder.setTitleResId(R.string.two_fac_send_messenger_code_dialog_title);
        builder.setImage(ColorResources.getDrawable(twoFacFragment.getContext(), R.drawable.ic_messenger));
        builder.setMessageResId(R.string.two_fac_send_messenger_code_dialog_body);
        builder.setPrimaryButton(R.string.two_fac_send_messenger_code_dialog_confirm, new ConfirmClickListener(this));
        builder.setNegativeButton(R.string.two_fac_send_messenger_code_dialog_cancel, new CancelClickListener(this));

        // The builder's dialog is shown directly, and the tracer span opened above is closed with
        // its token.
        builder.dialog.show();
        PerfTracer.endCallback(this, -678561800, traceToken);
    }

    @Override
    public final void onSuccess(Object result) {
        final int traceToken = PerfTracer.beginCallback(this, -1194211311);
        // A result of any other type fails here with a ClassCastException.
        onResendSucceeded((TwoFacResponse) result);
        PerfTracer.endCallback(this, -47898701, traceToken);
    }
}
