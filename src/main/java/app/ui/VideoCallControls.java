/*
 * Drives the video call's on-screen controls. Clicks bound through a FeedbackListener come back to
 * onClick, which works on the attached VideoCallController. Audio and camera clicks copy the
 * immutable CallState through its builder with one flag flipped, tell the host fragment and call
 * session, and then redraw through applyState. Switch-camera, leave and options clicks act on the
 * camera controller, call manager or end controller without redrawing. applyState maps a CallState
 * onto the views: bar show and hide animations, toggle icons, activated flags, accessibility
 * descriptions and optional button visibility.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.dalnera.video.videocall.analytics.VideoCallWaterfall$LeaveReason;

import info.greensoft.igplus.R;

public final class VideoCallControls implements ClickListener {
    public final ImageView audioButton;
    public final Drawable audioOffIcon;
    public final Drawable audioOnIcon;
    public final View bottomBar;
    public final View chatButton;
    public final ImageView cameraButton;
    public final Drawable cameraOffIcon;
    public final Drawable cameraOnIcon;
    public final ViewGroup container;
    /**
     * Until this is assigned, onClick ignores every click.
     */
    public VideoCallController controller;
    public final View leaveButton;
    public final View optionsButton;
    public final Resources resources;
    public final View switchCameraButton;
    public final View topBar;
    /**
     * Passed to ViewPropertyAnimator.setDuration, so it is in milliseconds.
     */
    public final int animationDuration;
    public final Interpolator animationInterpolator;
    public final FeedbackListener clickRegistry;
    public TooltipHandle tooltip;

    public VideoCallControls(Resources res, ViewGroup container, View topBar, View leaveButton, View moreButton, View bottomBar, ImageView cameraButton, ImageView audioButton, View switchCameraButton, View chatButton, FeedbackListener clickRegistry, Interpolator interpolator, Drawable audioOnIcon, Drawable audioOffIcon, Drawable cameraOnIcon, Drawable cameraOffIcon, int animationDuration) {
        this.resources = res;
        this.container = container;
        this.topBar = topBar;
        this.leaveButton = leaveButton;
        this.optionsButton = moreButton;
        this.bottomBar = bottomBar;
        this.cameraButton = cameraButton;
        this.audioButton = audioButton;
        this.switchCameraButton = switchCameraButton;
        this.chatButton = chatButton;
        this.clickRegistry = clickRegistry;
        this.animationInterpolator = interpolator;
        this.animationDuration = animationDuration;
        this.audioOnIcon = audioOnIcon;
        this.audioOffIcon = audioOffIcon;
        this.cameraOnIcon = cameraOnIcon;
        this.cameraOffIcon = cameraOffIcon;
        // The callback is set first, so every button bound below reports its clicks to onClick.
        this.clickRegistry.callback = this;
        this.clickRegistry.bindButton(this.leaveButton, true);
        this.clickRegistry.bindButton(this.optionsButton, true);
        this.clickRegistry.bindButton(this.cameraButton, true);
        this.clickRegistry.bindButton(this.audioButton, true);
        this.clickRegistry.bindButton(this.switchCameraButton, true);
        this.clickRegistry.bindButton(this.chatButton, true);
    }

    @Override
    public final void onClick(View clicked) {
        VideoCallController ctrl = this.controller;
        if (ctrl != null) {
            if (clicked == this.audioButton) {
                // The new state is built from a copy, so ctrl.state is only replaced after the
                // builder has the flipped flag.
                if (ctrl.state.audioEnabled) {
                    ctrl.host.getEventLogger().logEvent(CallEvent.AUDIO_OFF);
                    CallStateBuilder builder = CallState.toBuilder(ctrl.state);
                    builder.audioEnabled = false;
                    ctrl.state = builder.build();
                    VideoCallFragment host = ctrl.host;
                    VideoCallFragment.setAudioEnabled(host, false);
                    CallSession session = host.callManager.session;
                    if (session != null) {
                        // The mute flag is the inverse of audioEnabled. Turning audio off posts
                        // true. With no active session, only the fragment is told.
                        session.dispatcher.post(new AudioMuteEvent(true));
                    }
                } else {
                    ctrl.host.getEventLogger().logEvent(CallEvent.AUDIO_ON);
                    CallStateBuilder builder = CallState.toBuilder(ctrl.state);
                    builder.audioEnabled = true;
                    ctrl.state = builder.build();
                    VideoCallFragment host = ctrl.host;
                    VideoCallFragment.setAudioEnabled(host, true);
                    CallSession session = host.callManager.session;
                    if (session != null) {
                        session.dispatcher.post(new AudioMuteEvent(false));
                    }
                }
            } else if (clicked == this.cameraButton) {
                // The switch-camera button follows the camera: it is hidden when the camera turns
                // off and shown when it turns on.
                if (ctrl.state.cameraEnabled) {
                    CallStateBuilder builder = CallState.toBuilder(ctrl.state);
                    builder.cameraEnabled = false;
                    builder.switchCameraVisible = false;
                    ctrl.state = builder.build();
                    VideoCallFragment.setVideoEnabled(ctrl.host, false);
                } else {
                    CallStateBuilder builder = CallState.toBuilder(ctrl.state);
                    builder.cameraEnabled = true;
                    builder.switchCameraVisible = true;
                    ctrl.state = builder.build();
                    VideoCallFragment.setVideoEnabled(ctrl.host, true);
                }
            } else if (clicked == this.switchCameraButton) {
                VideoCallFragment frag = ctrl.host;
                VideoCallCameraSwitchCallback callback = new VideoCallCameraSwitchCallback(frag);
                VideoCallCameraController controller = frag.cameraController;
                // While the camera controller is busy, the switch is queued on its dispatcher
                // instead of run now.
                if (controller.busy) {
                    controller.dispatcher.post(new CameraSwitchRequest(callback));
                } else {
                    // ^= flips the stored frontCamera and passes the new value. For example, true
                    // becomes false, and false is passed.
                    CameraSwitcher.switchCamera(callback, controller.frontCamera ^= true);
                }
                // Returns before applyState. The switch-camera description still follows
                // state.frontCamera, which this branch does not change.
                return;
            } else if (clicked == this.leaveButton) {
                // Order matters: the controller stops, the leave reason is recorded before
                // leave(), and then the end controller finishes the call as LEFT.
                ctrl.stop();
                VideoCallFragment frag = ctrl.host;
                frag.callManager.recordLeaveReason(VideoCallWaterfall$LeaveReason.USER_INITIATED);
                frag.callManager.leave();
                CallEndController callEndController = ctrl.endController;
                if (callEndController != null) {
                    CallEndController.finishCall(callEndController, CallEndReason.LEFT, callEndController.session.isVideoCall());
                }
                return;
            } else if (clicked == this.chatButton) {
                CallEndController callEndController = ctrl.endController;
                return;
            } else if (clicked == this.optionsButton) {
                // The options button opens the end screen only when an end controller exists.
                CallEndController callEndController = ctrl.endController;
                if (callEndController != null) {
                    callEndController.endScreen.show();
                }
                return;
            } else {
                return;
            }
            // Only the audio and camera toggles change the state shown by the controls.
            ctrl.controls.applyState(ctrl.state);
        }
    }

    /**
     * Bar visibility uses three cases: showBars animates hidden bars in, hideBars hides them at
     * once, and otherwise visible bars animate out.
     */
    public final void applyState(CallState state) {
        if (state.showBars) {
            // 8 is View.GONE. Only hidden bars are animated in, so repeated calls with showBars do
            // not restart the slide.
            if (this.topBar.getVisibility() == 8) {
                this.topBar.setVisibility(View.VISIBLE);
                // The bar starts transparent and shifted up by its measured height, then slides to
                // 0. If it has not been measured yet, the height is 0 and it only fades in.
                this.topBar.setAlpha(0.0f);
                View view = this.topBar;
                view.setTranslationY(-view.getMeasuredHeight());
                this.topBar.animate().alpha(1.0f).translationY(0.0f).setDuration(this.animationDuration).withEndAction(new ShowTopBarEnd(this)).setInterpolator(this.animationInterpolator).start();
            }
            if (this.bottomBar.getVisibility() == 8) {
                this.bottomBar.setVisibility(View.VISIBLE);
                this.bottomBar.setAlpha(0.0f);
                View view2 = this.bottomBar;
                // The bottom bar gets a positive offset, so it slides up from below the screen
                // edge.
                view2.setTranslationY(view2.getMeasuredHeight());
                this.bottomBar.animate().alpha(1.0f).translationY(0.0f).setDuration(this.animationDuration).withEndAction(new ShowBottomBarEnd(this)).setInterpolator(this.animationInterpolator).start();
            }
        } else if (state.hideBars) {
            // hideBars skips animation and removes both bars from layout at once.
            this.topBar.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
        } else {
            // 0 is View.VISIBLE. Translation is reset and any running animation is cancelled, so a
            // half-finished show does not fight the hide.
            if (this.topBar.getVisibility() == 0) {
                this.topBar.setTranslationY(0.0f);
                this.topBar.animate().cancel();
                this.topBar.animate().alpha(0.0f).setDuration(this.animationDuration).setInterpolator(this.animationInterpolator).translationY(-this.topBar.getMeasuredHeight()).withEndAction(new HideTopBarEnd(this)).start();
            }
            if (this.bottomBar.getVisibility() == 0) {
                this.bottomBar.setTranslationY(0.0f);
                this.bottomBar.animate().cancel();
                this.bottomBar.animate().alpha(0.0f).translationY(this.bottomBar.getMeasuredHeight()).setDuration(this.animationDuration).setInterpolator(this.animationInterpolator).withEndAction(new HideBottomBarEnd(this)).start();
            }
        }
        // Icon, activated flag and description are all rewritten on every call, so the button
        // matches whatever state is passed in.
        if (state.audioEnabled) {
            this.audioButton.setActivated(true);
            this.audioButton.setImageDrawable(this.audioOnIcon);
            updateAudioDescription(this, true);
        } else {
            this.audioButton.setActivated(false);
            this.audioButton.setImageDrawable(this.audioOffIcon);
            updateAudioDescription(this, false);
        }
        if (state.cameraEnabled) {
            this.cameraButton.setActivated(true);
            this.cameraButton.setImageDrawable(this.cameraOnIcon);
            updateCameraDescription(this, true);
        } else {
            this.cameraButton.setActivated(false);
            this.cameraButton.setImageDrawable(this.cameraOffIcon);
            updateCameraDescription(this, false);
        }
        if (state.switchCameraVisible) {
            this.switchCameraButton.setVisibility(View.VISIBLE);
        } else {
            this.switchCameraButton.setVisibility(View.GONE);
        }
        if (state.chatVisible) {
            this.chatButton.setVisibility(View.VISIBLE);
        } else {
            this.chatButton.setVisibility(View.GONE);
        }
        if (state.optionsVisible) {
            this.optionsButton.setVisibility(View.VISIBLE);
        } else {
            this.optionsButton.setVisibility(View.GONE);
        }
        // The description names the camera a switch would move to. frontCamera true gives
        // switch_back_camera.
        this.switchCameraButton.setContentDescription(this.resources.getString(state.frontCamera ? R.string.switch_back_camera : R.string.switch_front_camera));
    }

    /**
     * The description names the action a tap will take. Audio enabled gives the turn-off
     * description.
     */
    public static void updateAudioDescription(VideoCallControls controls, boolean audioEnabled) {
        controls.audioButton.setContentDescription(controls.resources.getString(audioEnabled ? R.string.videocall_audio_button_turn_off_description : R.string.videocall_audio_button_turn_on_description));
    }

    /**
     * Works like updateAudioDescription, using the camera strings.
     */
    public static void updateCameraDescription(VideoCallControls controls, boolean cameraEnabled) {
        controls.cameraButton.setContentDescription(controls.resources.getString(cameraEnabled ? R.string.videocall_camera_button_turn_off_description : R.string.videocall_camera_button_turn_on_description));
    }
}
