/*
 * Runs the face effect tray of the camera composer. It filters the provider's effects, shows them
 * in a RecyclerView after the noEffect item, applies the chosen effect, and logs impressions and
 * usage. Camera state changes arrive through onStateChanged, which slides the tray in or out with
 * a SheetAnimator, builds the tray background, and subscribes or unsubscribes EventBus listeners.
 * A click flows from onEffectClicked through selectEffectAt to selectEffect, which asks the
 * provider to apply the effect and notifies the preview listener. The tray is inflated lazily from
 * a ViewStub, and several methods dereference mRecyclerView or tray without a null check, so they
 * depend on inflateTray having run.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaceEffectPickerController implements AnalyticsModule, ChannelSelectionListener, EffectPickerHost, FilterListener, KeyboardHeightListener {
    public EffectFilter effectFilter;
    /**
     * Set by onFaceEffectsLoaded. shouldShowEffect reads it for local effects.
     */
    public boolean isDownloaded;
    public boolean isDownloading;
    /**
     * Starts true. animateTray, setVisible and state changes update it, and onAnimationUpdate
     * reports offsets to the preview listener only while it is true.
     */
    public boolean isTrayVisible = true;
    public EffectUsageInfo mFaceEffectsUsageInfo;
    public boolean mHasPendingEffect;
    /**
     * Pixel height from a dimension resource. onAnimationUpdate uses it as the full slide
     * distance.
     */
    public final int mTrayHeight;
    private final int mTrayPadding;
    public final FaceEffectAdapter mTrayAdapter;
    public final SheetAnimator mTrayAnimator;
    public final View mViewRoot;
    public final ComposerDelegate effectsProvider;
    /**
     * Sentinel for the empty choice. refreshEffects and updateEffects place it first in the
     * adapter, and selectEffect hands it to the provider as null.
     */
    public final Effect noEffect = new Effect();
    /**
     * Stays null until set from outside this class. containsEffect treats null as empty, and
     * filterEffects drops any effect whose id matches an entry here.
     */
    public List effects;
    public final Handler handler;
    /**
     * Ids already logged by logImpression, so this controller logs each effect's impression at
     * most once.
     */
    public final Set impressedEffectIds = new HashSet();
    public final List pendingEffects = new ArrayList();
    public final boolean useSimplePreview;
    private final boolean hintsEnabled;
    private final ViewStub mTrayStub;
    public CameraPreviewListener mCameraPreviewViewListener;
    public final ComposerCallback downloadCallback = new EffectDownloadCallback(this);
    public final EventListener mEffectsLoadedListener = new EffectsLoadedListener(this);
    public final EventListener mFilterChangedListener = new FilterChangedListener(this);
    public BlurDrawable mPreviewBackgroundDrawable;
    public final HintController hintController;
    public RecyclerView mRecyclerView;
    public ItemLayoutManager mLayoutManager;
    public Effect selectedEffect = noEffect;
    public final EventListener mDownloadFinishedListener = new DownloadFinishedListener(this);
    public final EffectInstructionController instructionController;
    public final ComposerCallback refreshCallback = new EffectRefreshCallback(this);
    public final EventListener mCameraStartListener = new CameraStartListener(this);
    public final EventListener mInstructionListener = new InstructionEventListener(this);
    public TextureView previewView;
    public View tray;

    @Override
    public final String getModuleName() {
        return "reel_composer_camera";
    }

    /**
     * Builds a new list and leaves the input untouched. An effect is dropped when its id matches
     * one in effects; otherwise it is kept when it has no filters or lists the current
     * effectFilter. Example: with effectFilter F, an effect with filters {G} is dropped, while one
     * with {} or {F, G} is kept.
     */
    public List filterEffects(List list) {
        List arrayList = new ArrayList();
        for (Effect effect : (List<Effect>) list) {
            if (!containsEffect(effect.id) && effect != null) {
                if (effect.getFilters().isEmpty() || effect.getFilters().contains(this.effectFilter)) {
                    arrayList.add(effect);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void onAnimationEnd(SheetAnimator sheetAnimator) {
    }

    @Override
    public final void onAnimationStart(SheetAnimator sheetAnimator) {
    }

    /**
     * The refresh runs first so the displayed effects are recorded against this info. Previous and
     * initial selection are then reset to noEffect, and the current selection is recorded last.
     */
    public final void setUsageInfo(EffectUsageInfo effectUsageInfo) {
        this.mFaceEffectsUsageInfo = effectUsageInfo;
        effectUsageInfo.attached = true;
        if (this.effectsProvider.isFaceEffectsAvailable()) {
            onFaceEffectsLoaded();
        }
        effectUsageInfo = this.mFaceEffectsUsageInfo;
        Effect effect = this.noEffect;
        effectUsageInfo.previousSelection = effect;
        effectUsageInfo.initialSelection = effect;
        this.mFaceEffectsUsageInfo.setSelectedEffect(this.selectedEffect);
    }

    /**
     * True for a local effect once isDownloaded is set, and for a remote effect only while
     * isDownloading is set. Only logPendingImpressions uses it.
     */
    private boolean shouldShowEffect(Effect effect) {
        return (effect.remote || this.isDownloaded) && (!effect.remote || this.isDownloading);
    }

    @Override
    public final void onEffectClicked(Effect effect, int position) {
        selectEffectAt(effect, position);
    }

    /**
     * Returns true without selecting anything when the id is already among effects. Otherwise it
     * looks the id up in the provider and selects at that provider index. It returns false when
     * the id is unknown or selectEffectAt declines.
     */
    public final boolean selectEffectById(String effectId) {
        if (containsEffect(effectId)) {
            return true;
        }
        int indexOf = this.effectsProvider.indexOf(effectId);
        return indexOf == -1 ? false : selectEffectAt((Effect) this.effectsProvider.getEffects().get(indexOf), indexOf);
    }

    /**
     * Rebuilds the tray and logs deferred impressions. It then reapplies the current selection,
     * with source "ft_downloaded", when that selection is available.
     */
    public final void onFaceEffectsLoaded() {
        this.isDownloaded = true;
        refreshEffects(this);
        logPendingImpressions(this);
        if (this.selectedEffect.isAvailable()) {
            selectEffect(this, this.selectedEffect, "ft_downloaded");
        }
    }

    @Override
    public final int getEffectPosition(String effectId) {
        return this.mTrayAdapter.indexOfEffect(effectId);
    }

    /**
     * An animator value of 0 is the hidden tray and 1 the fully shown one (see onStateChanged and
     * animateTray). So this is true whenever the tray is not fully hidden, not only during motion.
     */
    public final boolean isTrayAnimating() {
        return this.mTrayAnimator.getCurrentValue() > 0.0d;
    }

    /**
     * Runs once, guarded by tray being null. It wires the layout manager, adapter, scroll and
     * global layout listeners and item animator, registers this as animator listener, then scrolls
     * to the adapter's selected position.
     */
    public static void inflateTray(FaceEffectPickerController faceEffectPickerController) {
        if (faceEffectPickerController.tray == null) {
            faceEffectPickerController.tray = faceEffectPickerController.mTrayStub.inflate();
            faceEffectPickerController.mRecyclerView = (RecyclerView) faceEffectPickerController.tray.findViewById(info.greensoft.igplus.R.id.face_effect_recycler_view);
            faceEffectPickerController.mLayoutManager = new ItemLayoutManager(faceEffectPickerController.mViewRoot.getContext(), 0, false, 350.0f);
            ((BaseLayoutManager) faceEffectPickerController.mLayoutManager).enabled = true;
            faceEffectPickerController.mRecyclerView.setLayoutManager(faceEffectPickerController.mLayoutManager);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) faceEffectPickerController.mRecyclerView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            faceEffectPickerController.mRecyclerView.setLayoutParams(layoutParams);
            faceEffectPickerController.mRecyclerView.setAdapter(faceEffectPickerController.mTrayAdapter);
            faceEffectPickerController.mRecyclerView.addOnScrollListener(new TrayScrollListener(faceEffectPickerController));
            faceEffectPickerController.mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new EffectTrayLayoutListener(faceEffectPickerController));
            faceEffectPickerController.mTrayAnimator.addListener(faceEffectPickerController).setCurrentValue((double) faceEffectPickerController.mViewRoot.getHeight());
            faceEffectPickerController.mRecyclerView.setItemAnimator(new TrayItemAnimator());
            // A null id makes scrollToEffect reuse the adapter's current selectedPosition.
            scrollToEffect(faceEffectPickerController, null);
        }
    }

    /**
     * Detaches the drawable from the list before releasing it. Clearing the field lets
     * onStateChanged build a fresh background the next time the picker opens.
     */
    public final void releaseBackground() {
        if (this.mPreviewBackgroundDrawable != null) {
            this.mRecyclerView.setBackground(null);
            this.mPreviewBackgroundDrawable.release();
            this.mPreviewBackgroundDrawable = null;
        }
    }

    public final void refresh() {
        refreshEffects(this);
    }

    /**
     * Showing inflates the tray first. Hiding only affects a tray that is already inflated and
     * never inflates it.
     */
    public final void setVisible(boolean visible) {
        this.isTrayVisible = visible;
        if (visible) {
            inflateTray(this);
        }
        if (this.tray != null) {
            this.tray.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Filters the provider's full list and puts it behind noEffect in the adapter. A missing usage
     * info is logged and skipped rather than thrown.
     */
    public static void refreshEffects(FaceEffectPickerController faceEffectPickerController) {
        List filterEffects = faceEffectPickerController.filterEffects(faceEffectPickerController.effectsProvider.getEffects());
        if (faceEffectPickerController.mFaceEffectsUsageInfo != null) {
            faceEffectPickerController.mFaceEffectsUsageInfo.setDisplayedEffects(filterEffects);
        } else {
            ErrorLogger.logError("FaceEffectPickerController", "mFaceEffectsUsageInfo should not be null");
        }
        faceEffectPickerController.mTrayAdapter.setEffectsWithFirst(faceEffectPickerController.noEffect, filterEffects);
    }

    public static void logPendingImpressions(FaceEffectPickerController faceEffectPickerController) {
        int i = 0;
        List effects = faceEffectPickerController.effectsProvider.getEffects();
        while (i < effects.size()) {
            Effect effect = (Effect) effects.get(i);
            if (effect.isAvailable() && effect.deferred && faceEffectPickerController.shouldShowEffect(effect)) {
                // deferred must be cleared before the call below, because logImpression ignores
                // deferred effects. Once cleared, the effect is not picked up again on later
                // passes.
                effect.deferred = false;
                // tray position is offset by one for the leading "no effect" item
                maybeLogImpression(faceEffectPickerController, effect, i + 1);
                faceEffectPickerController.mTrayAdapter.highlight(i + 1);
            }
            i++;
        }
    }

    public final void setHintsVisible(boolean visible) {
        // The same flag is passed to instructionController.setVisible and, when a hint controller
        // exists and hints are enabled, to hintController.dismiss.
        this.instructionController.setVisible(visible);
        if (this.hintController != null && this.hintsEnabled) {
            this.hintController.dismiss(visible);
        }
    }

    @Override
    public final void onLoadingStarted() {
        this.instructionController.showLoading();
    }

    @Override
    public final void onDownloadFinished() {
        setLoadingDone();
    }

    /**
     * Inflates first because loadingSpinner stays null until the instruction stub has been
     * inflated.
     */
    public final void setLoadingDone() {
        EffectInstructionController.ensureInflated(this.instructionController);
        this.instructionController.loadingSpinner.setLoadingStatus(LoadingStatus.DONE);
    }

    public FaceEffectPickerController(OverlayCallbacks overlayCallbacks, View view, ComposerDelegate composerDelegate, EffectFilter effectFilter, EffectInstructionController effectInstructionController, HintController hintController, boolean hintsAllowed) {
        this.effectFilter = effectFilter;
        // Registration happens before any other field is assigned.
        overlayCallbacks.register(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.mViewRoot = view;
        this.effectsProvider = composerDelegate;
        this.instructionController = effectInstructionController;
        this.hintController = hintController;
        this.mTrayStub = (ViewStub) view.findViewById(info.greensoft.igplus.R.id.face_effect_picker_view_stub);
        // Height and padding are read once. Their difference is the offset that onAnimationUpdate
        // reports.
        this.mTrayHeight = view.getResources().getDimensionPixelSize(info.greensoft.igplus.R.dimen.face_effect_picker_height);
        this.mTrayPadding = view.getResources().getDimensionPixelSize(info.greensoft.igplus.R.dimen.quick_capture_shutter_button_filter_tray_padding);
        this.mTrayAdapter = new FaceEffectAdapter(this, view.getContext());
        SheetAnimator sheetAnimator = ViewerComponent.getInstance().createAnimator();
        sheetAnimator.overshootClamping = true;
        this.mTrayAnimator = sheetAnimator;
        this.useSimplePreview = ComposerExperiments.simplePreview.get().booleanValue();
        // Hints are on only when the caller allows them and the hints experiment flag is set. The
        // value is fixed for the controller's lifetime.
        boolean hintsEnabled = false;
        if (hintsAllowed && ComposerExperiments.hintsFlag.get().booleanValue()) {
            hintsEnabled = true;
        }
        this.hintsEnabled = hintsEnabled;
    }

    /**
     * Compares ids through ChannelComparator.matches. Returns false when effects is null.
     */
    private boolean containsEffect(String effectId) {
        if (this.effects != null) {
            for (Effect effect : (List<Effect>) this.effects) {
                if (ChannelComparator.matches(effect.id, effectId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the effect differs from the current selection and the provider
     * applied it. The position range check and edge scroll run only once the tray is inflated;
     * before that, any position passes.
     */
    private boolean selectEffectAt(Effect effect, int position) {
        if (effect == null) {
            ErrorLogger.logError(getModuleName(), "arEffect is null");
        }
        if (!this.selectedEffect.equals(effect)) {
            RecyclerView recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                // The range is the adapter's full item count, noEffect included.
                if (position < 0 || position >= recyclerView.getAdapter().getItemCount()) {
                    ErrorLogger.logWarning(getModuleName(), "scroll to invalid position: " + position);
                    return false;
                }
                // Example: with positions 3 to 7 fully visible, selecting 7 scrolls toward 8 and
                // selecting 3 scrolls toward 2. Position 0 never scrolls to -1 because of the
                // greater-than-zero test.
                int firstFullyVisible = this.mLayoutManager != null ? this.mLayoutManager.firstCompletelyVisiblePosition() : -1;
                // keep a neighbour of an edge item in view
                if (position == (this.mLayoutManager != null ? this.mLayoutManager.lastCompletelyVisiblePosition() : -1)) {
                    this.mRecyclerView.smoothScrollToPosition(position + 1);
                } else if (position == firstFullyVisible && position > 0) {
                    this.mRecyclerView.smoothScrollToPosition(position - 1);
                }
            }
            // Raises effect.state to 2 and tells the preview listener the effect was prioritized.
            // An effect already at 2 or above is left alone.
            if (this.mCameraPreviewViewListener != null && 2 > effect.state) {
                effect.state = 2;
                this.mCameraPreviewViewListener.onEffectPrioritized();
            }
            // The selection, highlight and hint hiding happen before applying, so they stay on the
            // new effect even if applyEffect returns false.
            this.selectedEffect = effect;
            this.mTrayAdapter.highlight(position);
            setHintsVisible(false);
            boolean selected = selectEffect(this, this.selectedEffect, "user_action");
            if (selected) {
                // Only a real effect records the selection in usage info. It also registers
                // downloadCallback with the provider when it has a non-empty asset URL.
                if (!ChannelComparator.matches(effect, this.noEffect)) {
                    String effectId = effect.id;
                    if (this.mCameraPreviewViewListener != null) {
                        this.mCameraPreviewViewListener.onEffectStarted();
                    }
                    setLoadingDone();
                    scrollToEffect(this, effectId);
                    if (this.mFaceEffectsUsageInfo != null) {
                        this.mFaceEffectsUsageInfo.setSelectedEffect(this.selectedEffect);
                    }
                    if (!TextUtils.isEmpty(this.selectedEffect.assetUrl)) {
                        this.effectsProvider.addCallback(this.downloadCallback);
                    }
                }
                return selected;
            }
        }
        return false;
    }

    @Override
    public final boolean isScrolling() {
        // Scroll state 0 is RecyclerView's idle state, so any drag or settle counts as scrolling.
        return this.mRecyclerView.getScrollState() != 0;
    }

    @Override
    public final boolean isFilteredStateSupported(Object state) {
        // Only SELECT_FACE_EFFECT is answered, by whether the provider has face effects. Any other
        // state throws.
        switch (((CameraEvent) state)) {
            case SELECT_FACE_EFFECT:
                return this.effectsProvider.isFaceEffectsAvailable();
            default:
                throw new UnsupportedOperationException("Unexpected filtered state");
        }
    }

    /**
     * from is the state being left, to the state being entered and event the triggering event. The
     * exit is handled before the entry.
     */
    @Override
    public final void onStateChanged(Object from, Object to, Object event) {
        switch (((CameraEvent) from)) {
            case SELECT_FACE_EFFECT:
                // Leaving the picker animates the tray away. When a capture starts or is
                // cancelled, animateTray hides it at once instead.
                animateTray(this, !((event instanceof CaptureStartEvent) || (event instanceof CaptureCancelEvent)));
                // switchCount counts exits made with a real effect selected. mFaceEffectsUsageInfo
                // must be set by then.
                if (!this.selectedEffect.equals(this.noEffect)) {
                    this.mFaceEffectsUsageInfo.switchCount++;
                }
                break;
            case COMPLETED:
                // After a completed capture, a hidden tray is reported back at offset 0 and marked
                // visible again.
                if (event instanceof CaptureCompleteEvent && !this.isTrayVisible) {
                    if (this.mCameraPreviewViewListener != null) {
                        this.mCameraPreviewViewListener.onTrayOffsetChanged(0.0f, 0);
                    }
                    this.isTrayVisible = true;
                }
                break;
            default:
                break;
        }
        switch (((CameraEvent) to)) {
            case SELECT_FACE_EFFECT:
                inflateTray(this);
                // The background is built once and kept until releaseBackground clears it on
                // SWITCHING.
                if (this.mPreviewBackgroundDrawable == null) {
                    this.previewView = (TextureView) this.mViewRoot.findViewById(info.greensoft.igplus.R.id.preview_view);
                    int color = ColorResources.getColor(this.mViewRoot.getContext(), info.greensoft.igplus.R.color.white_30_transparent);
                    // Falls back to a flat color when the simple preview experiment is on or the
                    // layout has no preview view. Otherwise it builds a rounded drawable from the
                    // list and preview views, with corner radius 15 and an inset of 6 or 15
                    // depending on the blur flag.
                    if (this.useSimplePreview || this.previewView == null) {
                        this.mRecyclerView.setBackgroundColor(color);
                    } else {
                        int inset = ComposerExperiments.blurFlag.get().booleanValue() ? 6 : 15;
                        RoundedBackgroundBuilder builder = new RoundedBackgroundBuilder(this.mRecyclerView, this.previewView);
                        builder.cornerRadius = 15;
                        builder.inset = inset;
                        builder.color = color;
                        this.mPreviewBackgroundDrawable = builder.build();
                        this.mRecyclerView.setBackground(this.mPreviewBackgroundDrawable);
                        this.mPreviewBackgroundDrawable.setVisible(true, false);
                    }
                }
                logVisibleImpressions(this);
                this.tray.setVisibility(View.VISIBLE);
                this.isTrayVisible = true;
                // Starts the slide in from fully hidden, 0, toward fully shown, 1.
                this.mTrayAnimator.setCurrentValue(0.0d).setEndValue(1.0d);
                if (!(this.effects == null || this.effects.isEmpty())) {
                    // Makes this the adapter's click target. SWITCHING sets it back to null.
                    this.mTrayAdapter.effectListener = this;
                    FaceEffectAdapter faceEffectAdapter = this.mTrayAdapter;
                    List effects = this.effects;
                    // show the tray without the preselected effects first, they are added back after a delay
                    List arrayList = new ArrayList();
                    Set hashSet = new HashSet();
                    // Example: adapter items [none, A, B, C] with effects [B] show as [none, A,
                    // C], then ShowSelectionRunnable receives [B] after 1000 ms.
                    for (Effect effect : (List<Effect>) effects) {
                        hashSet.add(effect.id);
                    }
                    for (Effect effect2 : (List<Effect>) ((BaseEffectAdapter) faceEffectAdapter).items) {
                        if (!hashSet.contains(effect2.id)) {
                            arrayList.add(effect2);
                        }
                    }
                    faceEffectAdapter.setEffects(arrayList);
                    HandlerUtil.postDelayed(faceEffectAdapter.handler, new ShowSelectionRunnable(faceEffectAdapter, effects), 1000L, -222816467);
                }
                break;
            case QUICK_CAPTURE_MAIN:
                // Entering the main capture state subscribes five listeners, and SWITCHING
                // unsubscribes the same five, so the two lists must stay paired.
                EventBus.instance.subscribe(EffectsLoadedEvent.class, this.mEffectsLoadedListener).subscribe(CameraStartEvent.class, this.mCameraStartListener).subscribe(InstructionEvent.class, this.mInstructionListener).subscribe(FilterChangedEvent.class, this.mFilterChangedListener).subscribe(DownloadFinishedEvent.class, this.mDownloadFinishedListener);
                break;
            case SWITCHING:
                EventBus.instance.unsubscribe(EffectsLoadedEvent.class, this.mEffectsLoadedListener).unsubscribe(CameraStartEvent.class, this.mCameraStartListener).unsubscribe(InstructionEvent.class, this.mInstructionListener).unsubscribe(FilterChangedEvent.class, this.mFilterChangedListener).unsubscribe(DownloadFinishedEvent.class, this.mDownloadFinishedListener);
                // A real selection moves the adapter back to position 0. selectedEffect itself is
                // not changed here.
                if (!this.noEffect.equals(this.selectedEffect)) {
                    this.mTrayAdapter.setSelectedPosition(0);
                }
                if (this.mTrayAdapter != null) {
                    this.mTrayAdapter.effectListener = null;
                }
                releaseBackground();
                break;
            default:
                break;
        }
        // Checked after both switches, so it counts any transition triggered by
        // StopBroadcastEvent.
        if ((event instanceof StopBroadcastEvent)) {
            this.mFaceEffectsUsageInfo.stopCount++;
        }
    }

    @Override
    public final void onTrayHidden(SheetAnimator sheetAnimator) {
        if (!isTrayAnimating()) {
            this.tray.setVisibility(View.GONE);
            if (this.mPreviewBackgroundDrawable != null) {
                this.mPreviewBackgroundDrawable.setVisible(false, false);
            }
        }
    }

    @Override
    public void onAnimationUpdate(SheetAnimator sheetAnimator) {
        float currentValue = (float) sheetAnimator.getCurrentValue();
        int trayHeight = this.mTrayHeight;
        int trayOffset = trayHeight - this.mTrayPadding;
        this.mRecyclerView.setTranslationY(trayHeight - trayHeight * currentValue);
        if (this.isTrayVisible && this.mCameraPreviewViewListener != null) {
            this.mCameraPreviewViewListener.onTrayOffsetChanged(currentValue, trayOffset);
        }
        if (this.mPreviewBackgroundDrawable != null) {
            this.mPreviewBackgroundDrawable.invalidateSelf();
        }
    }

    /**
     * Filters the new list and rebuilds the adapter behind noEffect, then notifies a full data
     * change. With a real effect selected, it also records the displayed list and the selection,
     * and reselects that effect by id in the adapter.
     */
    public static void updateEffects(FaceEffectPickerController faceEffectPickerController, List list) {
        list = faceEffectPickerController.filterEffects(list);
        // Compared by reference against the noEffect instance.
        if (faceEffectPickerController.selectedEffect != faceEffectPickerController.noEffect) {
            boolean listed = false;
            for (int i = 0; i < list.size(); i++) {
                if (((Effect) list.get(i)).equals(faceEffectPickerController.selectedEffect)) {
                    listed = true;
                    break;
                }
            }
            // keep the selected effect in a visible tray even when it is no longer listed
            if (!listed && (faceEffectPickerController.mRecyclerView != null && faceEffectPickerController.mRecyclerView.getVisibility() == 0)) {
                list.add(faceEffectPickerController.selectedEffect);
            }
            // Needs mFaceEffectsUsageInfo to be set on this path.
            faceEffectPickerController.mFaceEffectsUsageInfo.setDisplayedEffects(list);
            faceEffectPickerController.mTrayAdapter.setEffectsWithFirst(faceEffectPickerController.noEffect, list);
            String effectId = faceEffectPickerController.selectedEffect.id;
            faceEffectPickerController.mTrayAdapter.setSelectedEffectId(effectId);
            faceEffectPickerController.mFaceEffectsUsageInfo.setSelectedEffect(faceEffectPickerController.selectedEffect);
        } else {
            faceEffectPickerController.mTrayAdapter.setEffectsWithFirst(faceEffectPickerController.noEffect, list);
        }
        faceEffectPickerController.mTrayAdapter.notifyDataSetChanged();
    }

    /**
     * true keeps isTrayVisible set and animates toward 0, so offset updates still reach the
     * preview listener during the slide. false jumps to 0 at once, marks the tray hidden and runs
     * onTrayHidden directly.
     */
    public static void animateTray(FaceEffectPickerController faceEffectPickerController, boolean animate) {
        if (animate) {
            faceEffectPickerController.isTrayVisible = true;
            faceEffectPickerController.mTrayAnimator.setEndValue(0.0d);
            return;
        }
        faceEffectPickerController.isTrayVisible = false;
        faceEffectPickerController.mTrayAnimator.setCurrentValue(0.0d);
        faceEffectPickerController.onTrayHidden(faceEffectPickerController.mTrayAnimator);
    }

    /**
     * noEffect reaches the provider as null, which skips the hint, the started and loading steps,
     * and the scroll. For a real effect, the preview listener is disabled for effects before
     * applying. refreshCallback is added on every call, whatever the result.
     */
    public static boolean selectEffect(FaceEffectPickerController faceEffectPickerController, Effect effect, String source) {
        if (effect.equals(faceEffectPickerController.noEffect)) {
            effect = null;
        } else if (faceEffectPickerController.mCameraPreviewViewListener != null) {
            faceEffectPickerController.mCameraPreviewViewListener.setEnabledForEffects(false);
        }
        if (!(faceEffectPickerController.hintController == null || effect == null || !faceEffectPickerController.hintsEnabled || effect.hintText == null)) {
            HintController hintController = faceEffectPickerController.hintController;
            hintController.showAttribution(effect.hintText, effect.hintSource);
            // Removing a pending hide task first restarts the 2000 ms timer when effects are
            // selected in quick succession.
            hintController.attributionView.removeCallbacks(hintController.hideTask);
            hintController.attributionView.postDelayed(hintController.hideTask, 2000L);
        }
        boolean applyEffect = faceEffectPickerController.effectsProvider.applyEffect(effect, source);
        if (faceEffectPickerController.mCameraPreviewViewListener != null) {
            faceEffectPickerController.mCameraPreviewViewListener.onEffectApplied(effect);
        }
        if (applyEffect && effect != null) {
            String effectId = effect.id;
            if (faceEffectPickerController.mCameraPreviewViewListener != null) {
                faceEffectPickerController.mCameraPreviewViewListener.onEffectStarted();
            }
            faceEffectPickerController.setLoadingDone();
            scrollToEffect(faceEffectPickerController, effectId);
        }
        faceEffectPickerController.effectsProvider.addCallback(faceEffectPickerController.refreshCallback);
        return applyEffect;
    }

    public static void maybeLogImpression(FaceEffectPickerController faceEffectPickerController, Effect effect, int position) {
        // With no layout manager both bounds are -1, so only position -1 could pass. Callers pass
        // index plus one, which is never below 1.
        if (position >= (faceEffectPickerController.mLayoutManager != null ? faceEffectPickerController.mLayoutManager.firstVisiblePosition() : -1) && position <= (faceEffectPickerController.mLayoutManager != null ? faceEffectPickerController.mLayoutManager.lastVisiblePosition() : -1)) {
            faceEffectPickerController.logImpression(effect, position);
        }
    }

    /**
     * Does nothing before the tray is inflated or when the adapter reports the position as not
     * selectable. Otherwise it selects the position and jumps there without animation.
     */
    public static void scrollToEffect(FaceEffectPickerController faceEffectPickerController, String effectId) {
        if (faceEffectPickerController.mRecyclerView != null) {
            int position;
            if (effectId == null) {
                position = faceEffectPickerController.mTrayAdapter.selectedPosition;
            } else {
                position = faceEffectPickerController.getEffectPosition(effectId);
            }
            if (faceEffectPickerController.mTrayAdapter.isSelectable(position)) {
                faceEffectPickerController.mTrayAdapter.setSelectedPosition(position);
                faceEffectPickerController.mRecyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Runs two passes. The fully visible range widens the usage info's min and max visible
     * positions, and the partly visible range logs one impression per effect. Example: fully
     * visible 2 to 5 with stored min 3 and max 4 gives min 2 and max 5. Positions outside the
     * adapter's items yield null and are skipped.
     */
    public static void logVisibleImpressions(FaceEffectPickerController faceEffectPickerController) {
        int i;
        int i2 = -1;
        if (faceEffectPickerController.mLayoutManager != null) {
            i = faceEffectPickerController.mLayoutManager.firstCompletelyVisiblePosition();
        } else {
            i = -1;
        }
        if (faceEffectPickerController.mLayoutManager != null) {
            i2 = faceEffectPickerController.mLayoutManager.lastCompletelyVisiblePosition();
        }
        // Both bounds must be known. A value of -1 comes from a missing layout manager or from the
        // manager itself.
        if (!(i == -1 || i2 == -1)) {
            EffectUsageInfo effectUsageInfo = faceEffectPickerController.mFaceEffectsUsageInfo;
            effectUsageInfo.minVisiblePosition = Math.min(effectUsageInfo.minVisiblePosition, i);
            effectUsageInfo.maxVisiblePosition = Math.max(effectUsageInfo.maxVisiblePosition, i2);
        }
        if (faceEffectPickerController.mLayoutManager != null) {
            i = faceEffectPickerController.mLayoutManager.firstVisiblePosition();
        } else {
            i = -1;
        }
        if (faceEffectPickerController.mLayoutManager != null) {
            i2 = faceEffectPickerController.mLayoutManager.lastVisiblePosition();
        } else {
            i2 = -1;
        }
        if (i != -1) {
            if (i2 != -1) {
                while (i <= i2) {
                    // position 0 is the "no effect" item
                    if (i != 0) {
                        BaseEffectAdapter baseEffectAdapter = faceEffectPickerController.mTrayAdapter;
                        Effect effect = (i <= 0 || i >= baseEffectAdapter.items.size()) ? null : (Effect) baseEffectAdapter.items.get(i);
                        if (effect != null) {
                            faceEffectPickerController.logImpression(effect, i);
                        }
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Logs ar_effect_impression with the effect id and tray position, then remembers the id.
     * Deferred effects are skipped until logPendingImpressions clears the flag.
     */
    public final void logImpression(Effect effect, int position) {
        if (!effect.deferred && !this.impressedEffectIds.contains(effect.id)) {
            AnalyticsEvent create = AnalyticsEvent.create("ar_effect_impression", this);
            create.put("effect_id", effect.id);
            create.put("position", position);
            create.log();
            this.impressedEffectIds.add(effect.id);
        }
    }

    public final void resetSelection() {
        // Returns to noEffect at adapter position 0 and shows hints again. The provider is not
        // asked to clear the applied effect here.
        this.selectedEffect = this.noEffect;
        this.mTrayAdapter.setSelectedPosition(0);
        setHintsVisible(true);
    }

    @Override
    public final void scrollToPosition(int position) {
        // Animated scroll. Needs the tray to be inflated.
        this.mRecyclerView.smoothScrollToPosition(position);
    }
}
