/*
 * Controls a horizontal picker of super zoom effects shown over the camera. The constructor
 * subscribes to the camera state machine, builds the adapter, computes a centring offset and
 * inflates the picker from its stub. onStateChanged then subscribes or unsubscribes the capture
 * and media events, clears tracked state and hides the picker as the camera state changes. Touch
 * selection arrives through onEffectSelected, which checks the position, maps the default effect
 * to null, notifies the listener and applies the effect through the composer delegate.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SuperzoomEffectPickerController implements EffectPickerHost, KeyboardHeightListener {
    public final ComposerDelegate host;
    private final int itemOffset;
    public RecyclerView recyclerView;
    private EffectLayoutManager layoutManager;
    public CameraViewController listener;
    public View pickerView;
    private final View parentView;
    public final SuperZoomEffectAdapter adapter;
    private final ViewStub stub;
    public final CameraStateMachine modeHolder;
    /**
     * Holds effects applied while the mode is VIDEO_RECORDING. It is emptied each time the state
     * machine enters VIDEO_RECORDING.
     */
    public final List recentEffects = new ArrayList();
    public final Handler handler;
    /**
     * Stands for the no-effect tile. An effect equal to it is applied as null.
     */
    public final Effect defaultEffect;
    public final EventListener onStateListener;
    public final EventListener onScrollListener;
    public final TouchHandler onTouchHandler;

    @Override
    public final void onPause() {
        // NOOP
    }

    @Override
    public final void onResume() {
        // NOOP
    }

    public SuperzoomEffectPickerController(CameraStateMachine stateMachine, View view, ComposerDelegate composerDelegate) {
        this.handler = new Handler(Looper.getMainLooper());
        this.defaultEffect = new Effect();
        this.onStateListener = new MediaEditedListener(this);
        this.onScrollListener = new CaptureStartedListener(this);
        this.onTouchHandler = new EffectTouchHandler(this);
        this.modeHolder = stateMachine;
        this.modeHolder.subscribe(this);
        this.parentView = view;
        this.host = composerDelegate;
        this.stub = (ViewStub) this.parentView.findViewById(R.id.superzoomv3_effect_picker_view_stub);
        Context context = view.getContext();
        this.adapter = new SuperZoomEffectAdapter(this, context);
        // Offset that centres a tile horizontally on screen.
        this.itemOffset = (ViewUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.superzoomv3_effect_tile_width)) / 2;
        // Must run after itemOffset is computed, because inflation passes it to
        // SpacingItemDecoration. For example, a 1080 px screen and a 200 px tile give (1080 − 200)
        // / 2 = 440 px.
        this.ensureInflated();
    }

    private void ensureInflated() {
        // A non-null pickerView marks the stub as already inflated, and a ViewStub can be inflated
        // only once.
        if (this.pickerView == null) {
            this.pickerView = this.stub.inflate();
            this.recyclerView = (RecyclerView) this.pickerView.findViewById(R.id.superzoomv3_effect_recycler_view);
            this.recyclerView.addOnScrollListener(new PickerLayoutListener(this));
            // The centring offset is passed for both spacing arguments.
            this.recyclerView.addItemDecoration(new SpacingItemDecoration(this.itemOffset, this.itemOffset));
            this.layoutManager = new EffectLayoutManager(this.parentView.getContext(), 0, false);
            ((LayoutManagerBase) this.layoutManager).reverseLayout = true;
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    public final void showPicker(boolean animate) {
        ViewAnimator.setViewsVisible(animate, this.pickerView);
    }

    @Override
    public final boolean isScrolling() {
        // Any state other than idle (0), including dragging and settling, counts as scrolling, and
        // the touch listener then skips selection.
        return this.recyclerView.getScrollState() != 0;
    }

    @Override
    public final int positionOf(String effectId) {
        return this.adapter.indexOfEffect(effectId);
    }

    @Override
    public final void scrollToIndex(int index) {
        // Places the tile itemOffset px in from the layout's edge. With the offset computed from
        // the tile width, this centres the tile: a 1080 px screen and a 200 px tile give 440 px.
        this.layoutManager.scrollToPositionWithOffset(index, this.itemOffset);
    }

    private boolean selectEffect(Effect effect, int position) {
        RecyclerView recyclerView = this.recyclerView;
        // An out-of-range position is logged and rejected before the listener or host is told
        // anything. The check is skipped when there is no recycler view.
        if (recyclerView != null && (position < 0 || position >= recyclerView.getAdapter().getItemCount())) {
            Logger.log("SuperzoomV3EffectPickerController", "scroll to invalid position: %d", position);
            return false;
        }

        Effect selected = effect;
        // The listener and applyEffect receive null for the default effect.
        if (effect.equals(this.defaultEffect)) {
            selected = null;
        }

        if (this.listener != null) {
            this.listener.onEffectSelected(selected);
        }

        boolean triggered = this.host.applyEffect(selected, "user_action");
        if (triggered && selected != null) {
            if (this.listener != null) {
                this.listener.onCaptureResumed();
            }

            // Only effects applied while recording are tracked.
            if (this.modeHolder.mode == CameraEvent.VIDEO_RECORDING) {
                this.recentEffects.add(selected);
            }
        }

        // The touch handler is added whether or not the effect was applied.
        this.host.addTouchHandler(this.onTouchHandler);

        // Returns false for an invalid position or an effect the host did not apply, and true
        // otherwise.
        if (!triggered) {
            return false;
        }

        return triggered;
    }

    @Override
    public final void onEffectSelected(Effect effect, int position) {
        this.selectEffect(effect, position);
    }

    @Override
    public final void onStateChanged(Object previous, Object current, Object extra) {
        // The current state is cast to CameraEvent. States not listed in the switch do nothing.
        CameraEvent cameraEvent = (CameraEvent) current;

        switch (cameraEvent) {
            // HIDDEN undoes the subscriptions made on CAPTURE and empties the holder set that
            // touch listeners iterate.
            case HIDDEN:
                EventBus.instructionBus
                        .unsubscribe(CaptureStartedEvent.class, this.onScrollListener)
                        .unsubscribe(MediaEditedEvent.class, this.onStateListener);
                this.adapter.boundHolders.clear();
                return;
            case CAPTURE:
                EventBus.instructionBus
                        .subscribe(CaptureStartedEvent.class, this.onScrollListener)
                        .subscribe(MediaEditedEvent.class, this.onStateListener);
                return;
            // Clearing on entry to recording leaves only the effects applied during this
            // recording.
            case VIDEO_RECORDING:
                if (!this.recentEffects.isEmpty()) {
                    this.recentEffects.clear();
                }
                return;
            case MEDIA_EDIT:
                // The first argument to ViewAnimator is the animate flag, so the picker is hidden
                // without animation.
                ViewAnimator.setViewsHidden(false, this.pickerView);
                return;
            default:
                break;
        }
    }
}
