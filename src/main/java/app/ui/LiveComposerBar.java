/*
 * Builds the live-video composer controls inside the camera container and keeps them faded
 * together with the start button. The constructor inflates the composer stub, an optional nux
 * message and, for employees, developer switches, then backs the start button with a
 * LiveButtonDrawable. This object is that drawable's callback, so each invalidation reads the
 * drawable's current alpha and applies it to the nux, developer options, start button and side
 * bar, hiding each one at zero. updateForTransition decides when the drawable shows as capture
 * modes change. The static helpers reschedule a refresh task, start a broadcast and toggle the
 * developer options.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.switchbutton.IgSwitch;

import info.greensoft.igplus.R;

public final class LiveComposerBar implements AnalyticsModule, Drawable.Callback {
	public final CameraStateProvider host;
	public final BaseFragment fragment;
	public final ComposerSession session;
	public final ViewGroup container;
	public final CameraController liveController;
	public final ComposerSideBar sideBar;

	public LiveButtonDrawable startDrawable;
	public IgSwitch employeeSwitch;
	public View startButton,
		devOptionsView;
	public View employeeSwitchContainer;
	public View nuxView;
	public UserSession user;
	public IgSwitch muteSwitch;
	public final AnalyticsModule module;
	public final OverlayHost overlayHost;
	public final int position;
	public final ComposerDelegate delegate;

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so scheduleRefresh
	 * posts refreshTask back onto that thread.
	 */
	public final Handler refreshHandler = new Handler();
	public final Runnable refreshTask = new RefreshRunnable(this);

	public LiveComposerBar(CameraStateProvider host, BaseFragment noticeCallbacks, ComposerSession session, ViewGroup container, CameraController liveController, UserSession user, int barHeight, AnalyticsModule module, ComposerDelegate delegate) {
		this.host = host;
		this.fragment = noticeCallbacks;
		this.session = session;
		this.container = container;
		this.liveController = liveController;
		this.user = user;
		this.position = barHeight;
		sideBar = new ComposerSideBar(host, user, noticeCallbacks, container, liveController, 0.65f);
		this.module = module;
		overlayHost = new OverlayHost((ViewGroup) container.getRootView());
		this.delegate = delegate;

		Context context = container.getContext();
		// The stub leaves the hierarchy once inflated, so a second bar built on the same container
		// would not find it here.
		View root = ((ViewStub) container.findViewById(R.id.iglive_composer_stub)).inflate();

		// The nux needs the experiment to be on and the user's profile to say it has not been seen
		// yet; otherwise nuxView stays null and invalidateDrawable skips it.
		boolean shouldShowNux = ExperimentHelper.shouldShowLiveNux(container.getContext()) && !ProfileSettings.forUser(this.user).hasSeenLiveNux();
		if (shouldShowNux) {
			ViewStub nuxStub = (ViewStub) root.findViewById(R.id.live_nux_stub);
			nuxView = nuxStub.inflate();
			TextView nuxMessage = (TextView) nuxView.findViewById(R.id.live_nux_message);
			System.getProperty("line.separator");
			nuxMessage.setText(context.getString(R.string.live_nux_notifications_on) + " ");
		}

		// Developer options exist only for employees; for everyone else devOptionsView, the
		// switches and employeeSwitchContainer stay null, and every later use checks for that.
		if (FollowUtil.isEmployee(this.user)) {
			devOptionsView = ((ViewStub) root.findViewById(R.id.iglive_developer_options_stub)).inflate();
			employeeSwitchContainer = devOptionsView.findViewById(R.id.iglive_employee_mode_switch_container);
			employeeSwitch = (IgSwitch) devOptionsView.findViewById(R.id.iglive_employee_mode_switch);
			// Both switches start from stored values, employee-only mode from the user's live
			// settings (default false) and mute from the shared preference holder.
			employeeSwitch.setChecked(LiveSettings.forUser(this.user).prefs.getBoolean("ig_live_employee_only_mode", false));
			employeeSwitch.onToggleListener = new EmployeeModeListener(this);

			muteSwitch = (IgSwitch) devOptionsView.findViewById(R.id.iglive_mute_sound_switch);
			muteSwitch.setChecked(SharedPrefsHolder.getInstance().isLiveSoundMuted());
			muteSwitch.onToggleListener = new MuteSoundListener(this);
		}

		// The cast truncates before the integer halving: on a 1080 px screen, 1080 × 0.35 gives
		// 378, so each side margin is 189 px and the button spans 702 px.
		int buttonMargin = (int) (ViewUtils.getScreenWidth(context) * 0.35000002f) / 2;
		startButton = this.container.findViewById(R.id.start_iglive_button);
		startDrawable = new LiveButtonDrawable(context.getString(R.string.start_live_video_button_label), ViewUtils.dpToPx(context, 16), ColorResources.getColor(context, R.color.black), ColorResources.getColor(context, R.color.white));
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) startButton.getLayoutParams();
		layoutParams.setMargins(buttonMargin, 0, buttonMargin, 0);
		startButton.setLayoutParams(layoutParams);
		startButton.setBackground(startDrawable);
		startButton.setOnClickListener(new GoLiveClickListener(this));
		// The callback is set last because invalidateDrawable dereferences startButton and
		// sideBar, which must already be assigned when the first invalidation arrives.
		startDrawable.setCallback(this);
	}

	/**
	 * Picks how the start drawable should look for one frame of a mode transition; the drawable is
	 * shown only near the LIVE end of a pre-capture transition. For example, going from LIVE at
	 * progress 0.05 in PRE_CAPTURE shows it, while at progress 0.5 it is hidden with true as the
	 * second argument.
	 */
	public final void updateForTransition(float progress, CaptureMode fromMode, CaptureMode toMode, boolean animated, CaptureStage cameraMode) {
		LiveButtonDrawable drawable = startDrawable;
		if (drawable != null) {
			// When animated is true the drawable is hidden, whatever the modes or progress.
			if (animated) {
				drawable.setShown(false, true);
			} else if ((fromMode == CaptureMode.LIVE && progress < 0.1f && cameraMode == CaptureStage.PRE_CAPTURE) ||
					(toMode == CaptureMode.LIVE && progress > 0.9f && cameraMode == CaptureStage.PRE_CAPTURE)) {
				startDrawable.setShown(true, true);
			} else {
				drawable = startDrawable;
				// Outside the show windows the drawable is hidden, and the second argument is true
				// only if LIVE is one end of the transition during PRE_CAPTURE.
				boolean drawerVisible = (fromMode == CaptureMode.LIVE || toMode == CaptureMode.LIVE) && cameraMode == CaptureStage.PRE_CAPTURE;
				drawable.setShown(false, drawerVisible);
			}
		}
	}

	@Override
	public final void invalidateDrawable(Drawable who) {
		float buttonAlpha = startDrawable.currentAlpha;
		// The controller gets the alpha together with half of the button's left edge, e.g. 94.5
		// for a button at x = 189.
		liveController.onLiveButtonAlphaChanged(buttonAlpha, ((float) this.startButton.getLeft()) / 2f);

		if (this.nuxView != null) {
			this.nuxView.setAlpha(buttonAlpha);
			this.nuxView.setVisibility(buttonAlpha > 0.0f ? View.VISIBLE : View.GONE);
		}

		if (this.devOptionsView != null) {
			this.devOptionsView.setAlpha(buttonAlpha);
		}

		this.startButton.setVisibility(buttonAlpha > 0.0f ? View.VISIBLE : View.GONE);
		this.startButton.invalidate();

		setDevOptionsVisible(this, buttonAlpha > 0.0f);

		if (this.sideBar.contentLayout != null) {
			LinearLayout sideBarContent = this.sideBar.contentLayout;
			sideBarContent.setAlpha(buttonAlpha);
			sideBarContent.setVisibility(buttonAlpha > 0.0f ? View.VISIBLE : View.GONE);
		}

		if (this.sideBar.handleView != null) {
			View drawerHandle = this.sideBar.handleView;
			drawerHandle.setAlpha(buttonAlpha);
			drawerHandle.setVisibility(buttonAlpha > 0.0f ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public final String getModuleName() {
		return "live_composer";
	}

	@Override
	public final void scheduleDrawable(Drawable who, Runnable what, long when) {
	}

	@Override
	public final void unscheduleDrawable(Drawable who, Runnable what) {
	}

	/**
	 * In LIVE mode the pending refresh is removed and posted again 3000 ms later, so calls that
	 * arrive less than 3 s apart keep pushing it back instead of stacking it; in any other mode
	 * the pending refresh is only removed.
	 */
	public static void scheduleRefresh(LiveComposerBar self) {
		if (CaptureMode.LIVE.equals(self.liveController.getCaptureMode())) {
			AnimationUtil.removeCallbacks(self.refreshHandler, self.refreshTask, -45468379);
			AnimationUtil.postDelayed(self.refreshHandler, self.refreshTask, 3000L, -485152177);
		} else {
			AnimationUtil.removeCallbacks(self.refreshHandler, self.refreshTask, -1402675490);
		}
	}

	/**
	 * Starts a broadcast straight from the composer, but only in LIVE mode with the quick-start
	 * experiment on. It hides the employee-mode switch first. When the camera has no preview, both
	 * dimensions fall back to 0.
	 */
	public static void loadLiveData(LiveComposerBar self) {
		if (CaptureMode.LIVE.equals(self.liveController.getCaptureMode()) && ComposerExperiments.LIVE_QUICK_START.getValue().booleanValue()) {
			if (self.employeeSwitchContainer != null) {
				self.employeeSwitchContainer.setVisibility(View.GONE);
			}

			BroadcastInfo widthSource = self.liveController.camera.preview;
			int previewWidth = widthSource != null ? widthSource.getPreviewWidth() : 0;
			BroadcastInfo heightSource = self.liveController.camera.preview;
			int previewHeight = heightSource != null ? heightSource.getPreviewHeight() : 0;
			// The application context is passed so the launch does not hold on to the fragment's
			// activity.
			LiveLauncher.INSTANCE.startLive(self.fragment.getContext().getApplicationContext(), self.fragment.getLoaderManager(), self.user, previewWidth, previewHeight, false);
		}
	}

	/**
	 * Returns without doing anything for non-employees, whose devOptionsView was never inflated.
	 */
	public static void setDevOptionsVisible(LiveComposerBar self, boolean visible) {
		if (self.devOptionsView == null) {
			return;
		}

		self.devOptionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
