/*
 * Hosts a quick-capture camera screen. onCreate stores a user session and entry bounds from the
 * arguments, and onCreateView inflates the layout. onViewCreated builds a CameraController from a
 * CameraBuilder, set up from theme attributes and the effect_id, camera_facing and camera_format
 * arguments. The lifecycle listener made there is registered with the fragment and handed to the
 * builder; onDestroyView clears the controller and unregisters and destroys the listener. Back
 * presses go to the controller while one exists, and onCreate must run before onViewCreated
 * because the builder reads the values it stores.
 */
package app.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DirectCameraFragment extends ListViewFragment implements BackPressHandler {
    /**
     * Read from the arguments in onCreate and passed as both rectangles to setEntryBounds in
     * onViewCreated.
     */
    private RectF entryBounds;
    private CameraLifecycleListener lifecycleListener;
    private UserSession cameraParams;
    /**
     * Created once per fragment instance with a reference back to this fragment, and handed to
     * every builder made in onViewCreated.
     */
    private final CaptureHostCallbacks callbacks = new QuickCaptureCallbacks(this);
    /**
     * Assigned at the end of onViewCreated and cleared in onDestroyView, so it is null before the
     * view exists and after it is torn down.
     */
    public CameraController captureController;

    @Override
    public final boolean onBackPressed() {
        CameraController cameraController = this.captureController;
        if (cameraController != null) {
            return cameraController.handleBackPressed();
        }
        // With no controller the press is reported as not handled, so it is not consumed here.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Each lifecycle method is wrapped in a start and end trace, and the token returned by the
        // start call is passed to the end call to pair them.
        int token = PerfTracer.startTrace(this, -963061321);
        super.onCreate(bundle);
        this.cameraParams = ArgumentsParser.getUserSession(this.mArguments);
        // Null when the argument is absent; it is stored as is and forwarded to the builder
        // unchanged.
        this.entryBounds = (RectF) this.mArguments.getParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS");
        PerfTracer.endTrace(this, -1313344694, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = PerfTracer.startTrace(this, 1894335587);
        View inflate = layoutInflater.inflate(R.layout.fragment_quick_capture, viewGroup, false);
        PerfTracer.endTrace(this, -64987047, token);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int token = PerfTracer.startTrace(this, -1608262285);
        super.onDestroyView();
        this.captureController = null;
        // The listener is dereferenced without a null check, so onViewCreated must have created it
        // before the view is destroyed.
        unregisterLifecycleListener(this.lifecycleListener);
        this.lifecycleListener.destroy();
        this.lifecycleListener = null;
        PerfTracer.endTrace(this, -630493319, token);
    }

    @Override
    public final String getModuleName() {
        return "attribution_quick_camera_fragment";
    }

    @Override
    public final void onResume() {
        int token = PerfTracer.startTrace(this, -1639019134);
        super.onResume();
        // Runs on every resume, so the window's system UI is set again each time the fragment
        // returns to the foreground.
        WindowStatusBarHelper.updateSystemUi(getHostActivity().getWindow(), getHostActivity().getWindow().getDecorView(), false);
        PerfTracer.endTrace(this, -650023796, token);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.quick_capture_fragment_container);
        this.lifecycleListener = new CameraLifecycleListener();
        registerLifecycleListener(this.lifecycleListener);
        String string = this.mArguments.getString("effect_id");
        String string2 = this.mArguments.getString("camera_facing");
        String string3 = this.mArguments.getString("camera_format");
        // Defaults to false; this one flag picks the entry point name, the camera preset and
        // whether the bottom controls show.
        boolean controlsAtTop = ThemeAttributes.getBoolean(getContext(), R.attr.directCameraControlsAtTop, false);
        CameraBuilderStep builder = CameraBuilder.newBuilder().setCallbacks(this.callbacks).setUserSession(this.cameraParams).setActivity(getActivity()).setFragment(this).setLifecycleListener(this.lifecycleListener).setContainerView(viewGroup).setEntryPoint(controlsAtTop ? "direct_effect_attribution" : "story_effect_attribution");
        RectF rectF = this.entryBounds;
        builder = builder.setEntryBounds(rectF, rectF, false, true, false, 0L).setCloseButtonEnabled(true).setGalleryEnabled(false).setEffectTrayEnabled(true);
        CameraExtras textFormatOptions = new CameraExtras().setTextHints(R.string.text_format_hint_text_focused, R.string.text_format_hint_text_unfocused);
        textFormatOptions.textStylesEnabled = true;
        textFormatOptions.backgroundEnabled = false;
        textFormatOptions.colorPickerEnabled = true;
        textFormatOptions.alignmentEnabled = true;
        textFormatOptions.mentionsEnabled = false;
        textFormatOptions.autoResizeEnabled = true;
        // Transition animations default to enabled when the theme gives no value. With controls at
        // top the speed-cam preset is used and bottom controls are off; otherwise the default
        // preset is used with bottom controls on.
        builder = builder.setTextFormatOptions(textFormatOptions.build()).setTransitionAnimationsEnabled(ThemeAttributes.getBoolean(getContext(), R.attr.quickCaptureControllerCaptureStateTransitionAnimationsEnabled, true)).addSupportedMediaType(1).disableMultiCapture().disableDrafts().addSupportedMediaType(2).setCameraPreset(controlsAtTop ? CameraPreset.DIRECT_APP_REPLY_SPEED_CAM : CameraPreset.DEFAULT).setBottomControlsEnabled(!controlsAtTop);
        if (string2 != null) {
            // Only the exact string "back" picks the back camera and any other non-null value
            // picks the front one; without the argument no facing is set here.
            builder.setCameraFacing("back".equals(string2) ? CameraFacing.BACK : CameraFacing.FRONT);
        }
        // The effect is only applied without a format, with an unknown format or with boomerang
        boolean applyEffect = false;
        if (string3 != null) {
            int formatIndex = -1;
            // The hash picks a case and equals confirms the match, so a different string with the
            // same hash leaves formatIndex at -1. For example "portrait" gives index 1 and
            // PORTRAIT mode, while "video" gives -1 and falls to the default case.
            switch (string3.hashCode()) {
                case -339839177:
                    if (string3.equals("soundboard")) {
                        formatIndex = 2;
                    }
                    break;
                case -331719218:
                    if (string3.equals("superzoom")) {
                        formatIndex = 0;
                    }
                    break;
                case 729267099:
                    if (string3.equals("portrait")) {
                        formatIndex = 1;
                    }
                    break;
                case 2087547394:
                    if (string3.equals("boomerang")) {
                        formatIndex = 3;
                    }
                    break;
            }
            switch (formatIndex) {
                case 0:
                    builder.setReplyMode(ReplyMode.SUPERZOOM);
                    break;
                case 1:
                    builder.setReplyMode(ReplyMode.PORTRAIT);
                    break;
                case 2:
                    // The soundboard format maps to the SUPERZOOMV3 reply mode.
                    builder.setReplyMode(ReplyMode.SUPERZOOMV3);
                    break;
                case 3:
                    builder.setReplyMode(ReplyMode.BOOMERANG);
                    // Boomerang with no effect id skips setEffectId entirely rather than passing
                    // null.
                    if (string == null) {
                        break;
                    }
                    applyEffect = true;
                    break;
                default:
                    applyEffect = true;
                    break;
            }
        } else {
            applyEffect = true;
        }
        // On the default and no-format paths setEffectId still receives null when effect_id is
        // absent.
        if (applyEffect) {
            builder.setEffectId(string);
        }
        // A new controller is built each time the view is created, replacing the field's earlier
        // value.
        this.captureController = new CameraController(builder.build());
    }
}
