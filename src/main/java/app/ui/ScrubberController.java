package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.greensoft.igplus.R;

public final class ScrubberController {
    public boolean scrollInProgress;
    public boolean touchInProgress;
    private boolean wasScrubbing;
    public final EqualizerBarAdapter adapter;
    public final RecyclerView recyclerView;
    private final FocusBoxDrawable ringDrawable;
    public final GradientProgressDrawable focusBoxDrawable;
    public int startMs;
    public final ScrubberHost host;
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
     * True when a selected visible bar overlaps the focus box's left edge out to ringWidth past
     * it.
     */
    public final boolean isFocusOnBar() {
        for (int position = this.layoutManager.findFirstVisibleItemPosition(); position <= this.layoutManager.findLastVisibleItemPosition(); position++) {
            EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (equalizerBarViewHolder != null && this.adapter.selectedPositions.contains(Integer.valueOf(position))) {
                int i = this.screenWidth;
                int i2 = this.focusBoxWidth;
                int i3 = this.ringWidth;
                View view = equalizerBarViewHolder.itemView;
                int focusBoxLeft = ScrubberMetrics.getFocusBoxLeft(i, i2);
                if ((view.getLeft() < focusBoxLeft + i3 && view.getRight() > focusBoxLeft)) {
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
        int i = 0;
        if (equalizerBarViewHolder != null) {
            int i2 = scrubberController.screenWidth;
            int i3 = scrubberController.focusBoxWidth;
            int i4 = scrubberController.startMs;
            int left = equalizerBarViewHolder.itemView.getLeft();
            int focusBoxLeft = ScrubberMetrics.getFocusBoxLeft(i2, i3);
            // Whole seconds from the bar index plus the pixel gap to the focus box turned into ms;
            // clamped at 0.
            i = Math.max((int) (position * 1000 + (float) (focusBoxLeft - left) / ScrubberMetrics.getPixelsPerSecond(i3, i4) * 1000.0f), 0);
        }
        return i;
    }

    public final void refreshEqualizer() {
        if (this.itemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.itemDecoration);
        }
        Context context = this.recyclerView.getContext();
        int i = this.screenWidth;
        int i2 = this.focusBoxWidth;
        int i3 = this.barWidth;
        int i4 = this.startMs;
        int i5 = this.positionMs;
        // Spacing between bars and the first offset take barWidth away from one second's width in
        // pixels.
        this.itemDecoration = new EqualizerItemDecoration(context, ScrubberMetrics.getFocusBoxLeft(i, i2), ScrubberMetrics.getPixelsPerSecond(i2, i4) - i3, (int) (((i5 % 1000) / 1000.0d) * ScrubberMetrics.getPixelsPerSecond(i2, i4)) - i3);
        this.recyclerView.addItemDecoration(this.itemDecoration);
        this.adapter.notifyDataSetChanged();
    }

    public final void scrollToMs(int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // The whole second picks the bar; the ms remainder shifts it left so that time lines up
        // with the focus box.
        int i2 = i / 1000;
        int i3 = this.screenWidth;
        int i4 = this.focusBoxWidth;
        int i5 = this.startMs;
        carouselLayoutManager.scrollToPositionWithOffset(i2, ScrubberMetrics.getFocusBoxLeft(i3, i4) - ((int) (ScrubberMetrics.getPixelsPerSecond(i4, i5) * ((i % 1000) / 1000.0f))));
    }

    /**
     * Refreshes bar heights and the ring, and gives haptic feedback only when scrubbing starts.
     */
    public static void setScrubbing(ScrubberController scrubberController, boolean z) {
        for (int position = scrubberController.layoutManager.findFirstVisibleItemPosition(); position <= scrubberController.layoutManager.findLastVisibleItemPosition(); position++) {
            EqualizerBarViewHolder equalizerBarViewHolder = (EqualizerBarViewHolder) scrubberController.recyclerView.findViewHolderForAdapterPosition(position);
            if (equalizerBarViewHolder != null) {
                equalizerBarViewHolder.updateFocusState();
            }
        }
        FocusBoxDrawable focusBoxDrawable = scrubberController.ringDrawable;
        focusBoxDrawable.showGradient = z;
        FocusBoxDrawable.applyGradient(focusBoxDrawable);
        if (z && !scrubberController.wasScrubbing) {
            HapticFeedback.INSTANCE.perform();
        }
        scrubberController.wasScrubbing = z;
    }
}
