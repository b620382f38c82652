/*
 * Hosts a full camera capture screen on a pager page and ties its controller to how far that page
 * is open. Fields set before the view exists (source, reply mode, entry point, reshare sticker and
 * scroll listener) configure a CameraController built in onViewCreated. onViewCreated also
 * registers for scroll events on entry. Each scroll event reports open, partly open or closed to
 * the controller and feeds the super-zoom spring. onDestroyView undoes this: it stops listening,
 * drops the controller and tears down the lifecycle listener, so later scroll or back events see a
 * null controller.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class QuickCaptureFragment extends BaseFragment implements BackPressable, PageScrollListener, ThreadEventListener {
    public CameraController cameraController;
    public ImageView cameraIcon;
    public DirectInboxSource cameraSettings;
    public ReplyMode captureState;
    /**
     * Must be set and non-null before onViewCreated; onDestroyView and shouldHandleBackPress also
     * dereference it.
     */
    public PageScrollEvent entry;
    public StickerConfig reshareConfig;
    public String entryPoint;
    private CameraLifecycleListener lifecycleListener;
    public CameraScrollListener scrollListener;
    public UserSession userSession;

    @Override
    public final String getModuleName() {
        return "quick_capture_fragment";
    }

    public static void animateCameraButton(QuickCaptureFragment fragment, int width, int height, float offset, float progress) {
        // Does nothing until a camera icon has been assigned.
        if (fragment.cameraIcon != null) {
            float margin = ViewUtils.dpToPx(fragment.getContext(), 50);
            double inverse = (double) (1.0f - progress);
            Double.isNaN(inverse);
            // The scale is 0.9 minus progress, kept within 0.05 and 0.95. Progress 0 gives 0.9,
            // 0.5 gives 0.4, and 1 gives -0.1, which is clamped to 0.05.
            float scale = (float) MathUtil.clamp(inverse - 0.1d, 0.05000000074505806d, 0.949999988079071d);
            // The icon moves up by the scroll offset plus the 50 dp margin.
            ViewAnimator animator = ViewAnimator.of(fragment.cameraIcon).reset().translationYTo(fragment.cameraIcon.getTranslationY() - (offset + margin)).rotateTo(fragment.cameraIcon.getScaleX(), scale, width / 2).scaleTo(fragment.cameraIcon.getScaleY(), scale, height).setVelocity(0.5f);
            animator.listener = new CameraIconAnimationListener(fragment, margin, width, height);
            animator.start();
        }
    }

    @Override
    public final void onPageScrolled(PageScrollEvent pageScrollEvent) {
        // Null before onViewCreated and after onDestroyView; scroll events are ignored then.
        if (this.cameraController != null) {
            float offset = pageScrollEvent.offset;
            float progress = pageScrollEvent.curve.apply(offset);
            CameraController cameraController = this.cameraController;
            String entryName = CameraController.entryName(pageScrollEvent.entry);
            CameraTransitionSource source = CameraTransitionSource.SWIPE;
            // 1 means the camera page is fully shown, 0 means it is fully hidden
            if (progress == 1.0f) {
                cameraController.onFullyOpened(entryName);
            } else if (progress == 0.0f) {
                CameraController.close(cameraController, source);
            } else {
                // Progress is compared exactly, so any value strictly between 0 and 1 counts as
                // partly opened.
                cameraController.onPartiallyOpened(entryName);
            }
            CameraViewController cameraViewController = cameraController.viewController;
            if (cameraViewController.hasSuperZoom) {
                // Only with super zoom, the spring gets the inverse of progress: a page 0.25 open
                // sets it to 0.75.
                cameraViewController.cameraSpring.setValue(1.0f - progress);
            }
        }
    }

    @Override
    public final boolean shouldHandleBackPress() {
        boolean handle = false;
        // Back is passed on only when the camera was opened from the inbox button and the
        // experiment value is back_to_inbox. Otherwise it is handled when there is no controller
        // or the controller is at rest.
        if (!"camera_direct_inbox_button".equals(this.entry.entry) || !"back_to_inbox".equals(ConfigHelper.getString(ExperimentFlags.QUICK_CAPTURE_BACK_ACTION))) {
            CameraController cameraController = this.cameraController;
            if (cameraController == null || cameraController.isAtRest()) {
                handle = true;
            }
        }
        return handle;
    }

    @Override
    public final boolean onBackPressed() {
        // Only called when shouldHandleBackPress allowed it, which also returns true for a null
        // controller; with no controller the press is left unhandled.
        return this.cameraController != null && this.cameraController.handleBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The story audience picker that the review's "Send to" button opened answers here.
        if (requestCode == CameraController.RECIPIENT_PICKER_REQUEST && this.cameraController != null) {
            this.cameraController.onRecipientPickerResult(resultCode, data);
        } else if (requestCode == CameraController.PRODUCT_SEARCH_REQUEST && this.cameraController != null) {
            this.cameraController.onProductSearchResult(resultCode, data);
        } else if (requestCode == CameraController.PLACE_SEARCH_REQUEST && this.cameraController != null) {
            this.cameraController.onPlaceSearchResult(resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int token = PerfTracer.start(this, 836067575);
        super.onCreate(bundle);
        // Only the session is read here; the camera is built once the view exists.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        PerfTracer.stop(this, -257859558, token);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int token = PerfTracer.start(this, 1066706970);
        View inflate = layoutInflater.inflate(R.layout.fragment_quick_capture, viewGroup, false);
        PerfTracer.stop(this, 1004354195, token);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int token = PerfTracer.start(this, -192811729);
        super.onDestroyView();
        // Paired with addListener in onViewCreated, so the entry holds no reference to a destroyed
        // view.
        this.entry.removeListener(this);
        // Cleared before teardown so any later scroll or back event finds no controller.
        this.cameraController = null;
        // Unregistered first, then told directly that the view is gone, then dropped; the next
        // onViewCreated makes a new one.
        unregisterLifecycleListener(this.lifecycleListener);
        this.lifecycleListener.onDestroyView();
        this.lifecycleListener = null;
        PerfTracer.stop(this, -1006937987, token);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean controlsAtBottom;
        super.onViewCreated(view, bundle);
        Activity activity = getHostActivity();
        this.lifecycleListener = new CameraLifecycleListener();
        registerLifecycleListener(this.lifecycleListener);
        // The theme attribute defaults to false, so controls sit at the bottom unless it is set.
        if (ThemeUtil.resolveBoolean(getContext(), R.attr.directCameraControlsAtTop, false)) {
            controlsAtBottom = false;
        } else {
            controlsAtBottom = true;
        }
        // The gallery is disabled and the source name is fixed; every capture mode listed here is
        // enabled.
        CameraBuilderStep builderStep = CameraBuilder.newBuilder().setInboxSource(this.cameraSettings).setUserSession(this.userSession).setActivity(activity).setFragment(this).setLifecycleListener(this.lifecycleListener).setContainerView((ViewGroup) view).setSourceName("unknown").setReplyMode(this.captureState).setEntryPoint(this.entryPoint).enableNormalCapture().enableBoomerang().enableSuperzoom().enableHandsFree().enableTextMode().enableFaceEffects().enableFilters().enableDrawing().setGalleryEnabled(false);
        CameraExtras extras = new CameraExtras().setTextHints(R.string.text_format_hint_text_focused, R.string.text_format_hint_text_unfocused);
        extras.textOnboarding = false;
        extras.isDirect = false;
        extras.easierOnboardingMappings = true;
        // Swipe-to-dismiss and tap-to-focus come from per-session experiment values.
        CameraBuilder config = builderStep.setTextFormatOptions(extras.build()).setMusicEnabled(false).setControlsAtBottom(controlsAtBottom).setSwipeToDismissEnabled((Boolean) ConfigHelper.getValue(ExperimentFlags.QUICK_CAPTURE_SWIPE_TO_DISMISS, this.userSession)).setTapToFocusEnabled((Boolean) ConfigHelper.getValue(ExperimentFlags.QUICK_CAPTURE_TAP_TO_FOCUS, this.userSession)).build();
        this.cameraController = new CameraController(config);
        // A question answer reshared to the story: its fixed sticker goes on the capture once the canvas is laid out.
        if (this.reshareConfig != null) {
            config.reshareConfig = this.reshareConfig;
            ViewUtils.runWhenLaidOut(view, new QuestionReshareStickerTask(this.cameraController, config));
        }
        CameraScrollListener listener = this.scrollListener;
        if (listener != null) {
            // The controller keeps its own value when no listener was supplied.
            this.cameraController.scrollListener = listener;
        }
        this.entry.addListener(this);
        // Reply mode and entry point are used once; a view created again builds its controller
        // with both null.
        this.captureState = null;
        this.entryPoint = null;
    }
}
