/*
 * Shows a horizontal face-effect picker over a captured still image and applies the chosen effect
 * to the preview. Camera state changes from OverlayCallbacks drive it. Entering
 * POST_CAPTURE_SELECT_EFFECT inflates the picker on first use, springs it in and registers it with
 * the editor. Moving to MEDIA_EDIT with effect-edit state springs it out, and the spring listener
 * hides it when it comes to rest. HIDDEN, and a return to CAPTURE from MEDIA_EDIT, reset the
 * selection to the empty effect and hide it. The spring value runs from 0 (out) to 1 (in) and sets
 * the recycler's vertical offset. editor must be assigned before these transitions, since they
 * call it without a null check.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalnera.ui.text.FittingTextView;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

public final class PostCaptureEffectPicker implements ChannelSelectionListener, EffectPickerHost, FilterListener, KeyboardHeightListener {
	private final OverlayCallbacks lifecycle;
	public final EffectSession effectSession;
	private final ViewStub pickerStub;
	private final View rootView;
	public View pickerView;
	private RecyclerView recyclerView;
	public final FaceEffectAdapter adapter;
	/**
	 * Sentinel first item meaning "no effect"; onEffectSelected turns any item equal to it into a
	 * null effect.
	 */
	public final Effect emptyEffect = new Effect();
	private final int pickerHeight;

	public EditorController editor;

	public FittingTextView doneButton;

	public final SheetAnimator springAnim;

	public PostCaptureEffectPicker(View rootView, OverlayCallbacks lifecycle, EffectSession effectSession) {
		this.rootView = rootView;
		this.lifecycle = lifecycle;
		this.effectSession = effectSession;
		this.lifecycle.addListener(this);
		pickerStub = (ViewStub) rootView.findViewById(R.id.post_capture_effect_picker_view_stub);
		adapter = new FaceEffectAdapter(this, rootView.getContext());
		pickerHeight = rootView.getResources().getDimensionPixelSize(R.dimen.face_effect_picker_height);
		doneButton = (FittingTextView) rootView.findViewById(R.id.done_button);
		springAnim = ViewerComponent.getInstance().createSpring();
		springAnim.overshootClamping = true;
	}

	/**
	 * Inflates and wires the picker at most once; later calls return at once because pickerView is
	 * set. Five placeholder items are shown first, then the list is replaced by the empty effect
	 * followed by the provider's effects, or by the empty effect alone when there is no engine or
	 * provider.
	 */
	public final void inflatePicker() {
		if (pickerView != null) {
			return;
		}

		pickerView = pickerStub.inflate();
		recyclerView = (RecyclerView) pickerView.findViewById(R.id.effect_recycler_view);
		ScrollingLayoutManager layoutManager = new ItemLayoutManager(rootView.getContext(), 0, false, 350.0f);
		layoutManager.scrollEnabled = true;
		recyclerView.setLayoutManager(layoutManager);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
		layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
		recyclerView.setLayoutParams(layoutParams);
		recyclerView.setBackgroundColor(recyclerView.getResources().getColor(R.color.white_50_transparent));

		adapter.showingPlaceholders = true;

		for (int i = 0; i < 5; i++) {
			((BaseEffectAdapter) adapter).items.add(new Effect());
		}

		adapter.notifyDataSetChanged();
		recyclerView.setAdapter(adapter);

		FaceEffectAdapter adapter2 = adapter;
		Effect effect = emptyEffect;
		List effects;
		if (effectSession.engine == null) {
			effects = Collections.emptyList();
		} else {
			EffectProvider provider = EffectEngine.effectProvider;
			effects = provider == null ? Collections.emptyList() : provider.getEffects();
		}
		adapter2.setEffectsWithFirst(effect, effects);
		// The spring listener is added only here, after recyclerView and pickerView exist, because
		// onSpringUpdate and onSpringAtRest dereference them without checks.
		springAnim.addListener(this).setCurrentValue(rootView.getHeight());
	}

	/**
	 * Looks up the done button again if it is missing, since onStateChanged shows and hides it
	 * directly.
	 */
	public static void ensureDoneButton(PostCaptureEffectPicker picker) {
		if (picker.doneButton == null) {
			picker.doneButton = (FittingTextView) picker.rootView.findViewById(R.id.done_button);
		}
	}

	/**
	 * Only acts once the picker has been inflated. It hides the picker, recentres the list and
	 * applies the empty effect so the preview is cleared, then detaches from the editor.
	 */
	public static void hidePicker(PostCaptureEffectPicker picker) {
		if (picker.pickerView != null) {
			picker.pickerView.setVisibility(View.GONE);
			picker.adapter.centerOnPosition(0);
			picker.onEffectSelected(picker.emptyEffect, 0);
			picker.editor.unregisterPicker(picker);
		}
	}

	@Override
	public final void onEffectSelected(Effect item, int position) {
		Effect entry = item;
		if (item.equals(this.emptyEffect)) {
			entry = null;
		}

		EffectEngine engine = this.effectSession.engine;
		if (engine != null && EffectEngine.effectProvider != null) {
			EffectRenderRequest media = EffectEngine.effectProvider.createRequest(entry, engine, engine.mediaSource, null, MediaKind.STILL_IMAGE, null);
			if (engine.previewTarget != null) {
				EffectRenderContext context = engine.renderContext;
				RenderHost host = engine.previewTarget.host;
				host.pipeline.applyEffect(host.surface, media, context);
			}
		}

		this.adapter.setSelectedPosition(position);
	}

	@Override
	public final void onStateChanged(Object from, Object to, Object payload) {
		CameraEvent fromEvent = (CameraEvent) from;
		CameraEvent toEvent = (CameraEvent) to;
		switch (toEvent) {
			case POST_CAPTURE_SELECT_EFFECT:
				inflatePicker();
				ensureDoneButton(this);
				// The spring restarts from 0 before heading to 1, so the picker always slides in
				// from fully hidden, even if a previous slide-out did not finish.
				springAnim.setCurrentValue(0d).setEndValue(1d);
				pickerView.setVisibility(View.VISIBLE);
				ViewAnimator.setViewsVisible(true, doneButton);
				editor.registerPicker(this);
				break;
			case MEDIA_EDIT:
				if (payload instanceof EffectEditState) {
					ensureDoneButton(this);
					// Only the end value changes here; the view is hidden later, in
					// onSpringAtRest, once the spring settles at 0.
					springAnim.setEndValue(0d);
					if (doneButton != null) {
						ViewAnimator.setViewsHidden(true, doneButton);
					}

					editor.unregisterPicker(this);
				}
				break;
			case HIDDEN:
				hidePicker(this);
				break;
			case CAPTURE:
				// Returning to capture from editing drops any applied effect; returning from other
				// states leaves the picker as it is.
				if (fromEvent == CameraEvent.MEDIA_EDIT) {
					adapter.centerOnPosition(0);
					onEffectSelected(emptyEffect, 0);
					hidePicker(this);
				}
				break;
		}
	}

	@Override
	public final boolean acceptsState(Object state) {
		CameraEvent cameraEvent = (CameraEvent) state;
		switch (cameraEvent) {
			case POST_CAPTURE_SELECT_EFFECT:
				return true;
			default:
				throw new UnsupportedOperationException("Unexpected filtered state");
		}
	}

	@Override
	public final void onSpringAtRest(SheetAnimator spring) {
		// Only hide the picker once it has fully slid out and the adapter is idle
		if (!(springAnim.getCurrentValue() > 0.0) && adapter.selectionState == 0) {
			// pickerView is used without a check because this listener is registered only after
			// inflatePicker has set it.
			pickerView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onSpringUpdate(SheetAnimator spring) {
		float f = (float) spring.getCurrentValue();
		// The recycler moves down by the picker height times (1 − value): with a 300 px picker,
		// value 1 gives 0, 0.25 gives 225 and 0 gives 300, just out of the picker's height.
		recyclerView.setTranslationY(((float)pickerHeight) - (f * ((float)pickerHeight)));
	}

	@Override
	public final void onSlideStart() {
	}

	@Override
	public final void onSlideEnd() {
	}

	@Override
	public final void onSlideCancel(SheetAnimator animator) {
	}

	@Override
	public final void onSlideReset(SheetAnimator animator) {
	}

	@Override
	public final boolean isRecyclerBusy() {
		// Any scroll state other than RecyclerView's idle state (0), meaning dragging or settling,
		// counts as busy.
		return recyclerView.getScrollState() != 0;
	}

	@Override
	public final int indexOfEffect(String effectName) {
		return adapter.indexOfEffect(effectName);
	}

	@Override
	public final void scrollToPosition(int index) {
		recyclerView.smoothScrollToPosition(index);
	}
}
