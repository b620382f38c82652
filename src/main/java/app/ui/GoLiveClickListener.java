/*
 * Starts live capture when its button is clicked in LIVE capture mode. If LastSharedTarget.check
 * returns true for the user, a dialog says the live video cannot start instead. Otherwise a Bundle
 * is built with the employee-mode flag, the selected effect id and the session's waterfall id, the
 * entry is logged, and a modal capture activity is launched for a result from host.fragment. In
 * any other mode the click only records its trace.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

public final class GoLiveClickListener implements View.OnClickListener {
    public final LiveComposerBar host;

    public GoLiveClickListener(LiveComposerBar host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = PerfTracer.begin(this, 1710525690);

        if (this.host.liveController.getCaptureMode() == CaptureMode.LIVE) {
            Context context = this.host.fragment.getContext();
            Context applicationContext = context.getApplicationContext();

            if (LastSharedTarget.INSTANCE.check(this.host.user, applicationContext)) {
                new DialogBuilder(this.host.fragment.getContext())
                        .setTitle(R.string.live_video_call_cannot_start_title)
                        .setMessage(R.string.live_video_call_cannot_start_description)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelable(true)
                        .create()
                        .show();
            } else {
                String effectId;
                // A missing employee switch counts as off.
                boolean useEmployeeMode = this.host.employeeSwitch != null && this.host.employeeSwitch.isChecked();
                // The effect id is dropped when no effect is selected, or when the effect is
                // internalOnly and employee mode is off. An internal effect with the switch on
                // keeps its id.
                if (this.host.delegate.getSelectedEffect() == null || this.host.delegate.getSelectedEffect().internalOnly && !useEmployeeMode) {
                    effectId = null;
                } else {
                    effectId = this.host.delegate.getSelectedEffect().id;
                }

                LiveLauncher.INSTANCE.launch();
                String waterfallId = this.host.host.getSessionLog().waterfallId;

                Bundle bundle = new Bundle();
                bundle.putBoolean("IgLiveCapture.ARGUMENTS_KEY_EXTRA_EMPLOYEE_MODE", useEmployeeMode);
                bundle.putString("IgLiveCapture.ARGUMENTS_KEY_EXTRA_FACE_EFFECT_ID", effectId);
                bundle.putString("IgLiveBaseCaptureFragment.ARGUMENTS_KEY_EXTRA_STORY_CAMERA_WATERFALL_ID", waterfallId);
                // The host position is logged 1-based.
                CreationLogger.INSTANCE.logEntry(this.host.module, this.host.position + 1, "button");

                // The experiment flag decides whether the modal is forced full screen.
                boolean modalEnabled = ExperimentFlags.MODAL_LAUNCH.get();
                // The launcher gets the Activity found from the fragment's context, plus the
                // user's id.
                ModalLauncher launcher = new ModalLauncher(ModalActivity.class, "iglive_capture", bundle, ContextHelper.findContextOfType(this.host.fragment.getContext(), Activity.class), this.host.user.userId);
                launcher.forceFullScreen = modalEnabled;
                launcher.transitionType = ModalActivity.DEFAULT_TRANSITION;
                launcher.launchForResult(this.host.fragment, 5150);
            }
        }
        PerfTracer.end(this, -938739668, traceToken);
    }
}
