/*
 * Runs the equalizer scrubber: a horizontal RecyclerView of bars that scrolls under a fixed focus
 * box, drawn by a ring view and a background view. Time maps to position at one bar per second.
 * The pixel spacing per second comes from ScrubberMetrics using startMs, which DurationController
 * sets to the clip length in ms. refreshEqualizer rebuilds the item decoration from startMs and
 * positionMs. scrollToMs and getFocusedPositionMs convert between time and scroll position in
 * opposite directions.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.greensoft.igplus.R;

public final class ScrubberController {
    public boolean scrollInProgress;
    public boolean touchInProgress;
    /**
     * The last value passed to setScrubbing, so haptics fire only when scrubbing turns from off to
     * on.
     */
    private boolean wasScrubbing;
    public final EqualizerBarAdapter adapter;
    public final RecyclerView recyclerView;
    private final FocusBoxDrawable ringDrawable;
    public final GradientProgressDrawable focusBoxDrawable;
    /**
     * Holds the clip length in ms as set by DurationController, and feeds the pixels-per-second
     * spacing.
     */
    public int startMs;
    public final ScrubberHost host;
    /**
     * refreshEqualizer reads this for the sub-second shift of the decoration.
     */
    public int positionMs;
    private final View ringView;
    private final int screenWidth;
    private final int focusBoxWidth;
    private final View focusBoxBackgroundView;
    private final CarouselLayoutManager layoutManager;
    private final int barWidth;

    public final RecyclerScrollListener scrollListener = new ScrubberScrollListener(this);
    public final View.OnTouchListener touchListener = new ScrubberTouchListener(this);

    private EqualizerItemDecoration itemDecoration;
    private final int ringWidth;

    public ScrubberController(View view, ScrubberHost scrubberHost) {
        Context context = view.getContext();
        Resources resources = context.getResources();
        this.focusBoxWidth = resources.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_width);
        // Combined width of the outer and inner rings.
        this.ringWidth = resources.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_outer_ring_width) + resources.getDimensionPixelSize(R.dimen.music_editor_scrubber_focus_box_inner_ring_width);
        this.barWidth = resources.getDimensionPixelSize(R.dimen.music_editor_scrubber_equalizer_bar_width);
        this.screenWidth = ViewUtils.getScreenWidth(context);
        this.host = scrubberHost;
        this.focusBoxBackgroundView = view.findViewById(R.id.scrubber_focus_box_background_view);
        this.focusBoxDrawable = new GradientProgressDrawable(view.getContext());
        this.focusBoxBackgroundView.setBackground(this.focusBoxDrawable);
        this.ringView = view.findViewById(R.id.scrbber_focus_box_ring_view);
        this.ringDrawable = new FocusBoxDrawable(this.ringView.getContext());
        this.ringView.setBackground(this.ringDrawable);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.scrubber_recycler_view);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.layoutManager = new CarouselLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new EqualizerBarAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * True when any visible, highlighted bar overlaps the span from focusBoxLeft to focusBoxLeft +
     * ringWidth; holders not yet bound are skipped. Unlike updateFocusState, a partial overlap is
     * enough here.
     */
    public final boolean isFocusOnBar() {
        for (int position = this.layoutManager.findFirstVisibleItemPosition(); position <= this.layoutManager.findLastVisibleItemPosition(); position++) {
            EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (equalizerBarViewHolder != null && this.adapter.selectedPositions.contains(Integer.valueOf(position))) {
                View view = equalizerBarViewHolder.itemView;
                int focusBoxLeft = ScrubberMetrics.getFocusBoxLeft(this.screenWidth, this.focusBoxWidth);
                if ((view.getLeft() < focusBoxLeft + this.ringWidth && view.getRight() > focusBoxLeft)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Position under the focus box in ms; each bar stands for one second.
    public static int getFocusedPositionMs(ScrubberController scrubberController) {
        int position = scrubberController.layoutManager.findFirstVisibleItemPosition();
        EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) scrubberController.recyclerView.findViewHolderForAdapterPosition(position);
        int focusedMs = 0;
        if (equalizerBarViewHolder != null) {
            int left = equalizerBarViewHolder.itemView.getLeft();
            int focusBoxLeft = ScrubberMetrics.getFocusBoxLeft(scrubberController.screenWidth, scrubberController.focusBoxWidth);
            // Takes the first visible bar's whole-second start and adds the focus box's distance
            // past that bar's left edge, converted from pixels to ms. For example, position 3,
            // left 20, focusBoxLeft 80 and 100 px per second give 3000 + 60 / 100 * 1000 = 3600
            // ms. A negative result is clamped to 0, and with no bound holder the method returns
            // 0.
            focusedMs = Math.max((int) (position * 1000 + (float) (focusBoxLeft - left) / ScrubberMetrics.getPixelsPerSecond(scrubberController.focusBoxWidth, scrubberController.startMs) * 1000.0f), 0);
        }
        return focusedMs;
    }

    public final void refreshEqualizer() {
        if (this.itemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.itemDecoration);
        }
        Context context = this.recyclerView.getContext();
        // The decoration gets the focus box left, the gap between bars (pixels per second minus
        // bar width) and the sub-second shift of positionMs in pixels minus bar width. At 100 px
        // per second, with 4 px bars and positionMs 2500, the gap is 96 and the shift is 50 - 4 =
        // 46.
        this.itemDecoration = new EqualizerItemDecoration(context, ScrubberMetrics.getFocusBoxLeft(this.screenWidth, this.focusBoxWidth), ScrubberMetrics.getPixelsPerSecond(this.focusBoxWidth, this.startMs) - this.barWidth, (int) (((this.positionMs % 1000) / 1000.0d) * ScrubberMetrics.getPixelsPerSecond(this.focusBoxWidth, this.startMs)) - this.barWidth);
        this.recyclerView.addItemDecoration(this.itemDecoration);
        // Rebinds every bar so the new spacing and highlights take effect.
        this.adapter.notifyDataSetChanged();
    }

    public final void scrollToMs(int ms) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int barIndex = ms / 1000;
        // Places bar ms / 1000 at the focus box's left edge, then moves it left by the sub-second
        // part. For 7250 ms at 100 px per second, that is bar 7 at an offset of focusBoxLeft - 25.
        carouselLayoutManager.scrollToPositionWithOffset(barIndex, ScrubberMetrics.getFocusBoxLeft(this.screenWidth, this.focusBoxWidth) - ((int) (ScrubberMetrics.getPixelsPerSecond(this.focusBoxWidth, this.startMs) * ((ms % 1000) / 1000.0f))));
    }

    /**
     * Refreshes the tall state of every bound visible bar and switches the ring gradient on or
     * off. A haptic fires only when scrubbing turns on.
     */
    public static void setScrubbing(ScrubberController scrubberController, boolean scrubbing) {
        for (int position = scrubberController.layoutManager.findFirstVisibleItemPosition(); position <= scrubberController.layoutManager.findLastVisibleItemPosition(); position++) {
            EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) scrubberController.recyclerView.findViewHolderForAdapterPosition(position);
            if (equalizerBarViewHolder != null) {
                equalizerBarViewHolder.updateFocusState();
            }
        }
        FocusBoxDrawable focusBoxDrawable = scrubberController.ringDrawable;
        focusBoxDrawable.showGradient = scrubbing;
        FocusBoxDrawable.applyGradient(focusBoxDrawable);
        if (scrubbing && !scrubberController.wasScrubbing) {
            HapticFeedback.INSTANCE.perform();
        }
        scrubberController.wasScrubbing = scrubbing;
    }
}
