/*
 * Holds a lazily inflated call-to-action row together with the state that CtaBinder binds into it.
 * getCtaView inflates and wires the row once. onStateChanged reacts to state code 9 by sliding the
 * row into view the first time, and it sets the state's muted flag so the row is not shown again.
 */
package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public class ProgressStateView implements ViewStateBinder {
    public Runnable hideRunnable;
    public int ctaHeight;
    public CarouselState viewModel;
    public Media storyItem;
    /**
     * Handler() binds to the Looper of the constructing thread, so the object must be built on a
     * thread that has one, normally the main thread.
     */
    public final Handler handler = new Handler();
    public ViewStub ctaStub;

    public TextView ctaText;

    public TextView ctaMetadataText;

    public ColorFilterAlphaImageView chevronView;
    public View ctaView;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;

    public ProgressStateView(ViewStub viewStub) {
        ctaStub = viewStub;
    }

    public final View getCtaView() {
        // The row is inflated only on the first call, since a ViewStub can inflate once only.
        // Later calls return the cached view.
        if (ctaView == null) {
            Checks.notNull(primaryClickListener, "You must set a click listener before accessing this view");
            ctaView = ctaStub.inflate();
            ctaView.setBackgroundColor(ColorResolver.getColor(ctaView.getContext(), R.color.grey_0));

            ctaText = (TextView) ctaView.findViewById(R.id.cta_text);
            ctaText.setText(R.string.save_to_collection_upsell);
            ctaText.getPaint().setFakeBoldText(true);
            // With the flag on, the text and the metadata and chevron views each get their own
            // listeners, and the row itself gets none.
            if (ExperimentFlags.SAVE_TO_COLLECTION_VIEW_SAVED.getValue().booleanValue()) {
                ctaText.setOnClickListener(primaryClickListener);

                Checks.notNull(secondaryClickListener, "You must set a click listener before accessing this view");

                ctaMetadataText = (TextView) ((ViewStub) ctaView.findViewById(R.id.cta_metadata_stub)).inflate();
                ctaMetadataText.setText(R.string.save_to_collection_view_saved);
                ctaMetadataText.getPaint().setFakeBoldText(true);
                ctaMetadataText.setOnClickListener(secondaryClickListener);
                chevronView = (ColorFilterAlphaImageView) ((ViewStub) ctaView.findViewById(R.id.cta_chevron_stub)).inflate();
                chevronView.setNormalColorFilter(Color.BLACK);
                chevronView.setOnClickListener(secondaryClickListener);
            } else {
                // With the flag off, the whole row takes the primary listener.
                ctaView.setOnClickListener(primaryClickListener);
            }
        }
        return ctaView;
    }

    @Override
    public final void onStateChanged(CarouselState state, int state2) {
        // muted is set right away, so the row is shown at most once per state object.
        if (state2 == 9 && !viewModel.muted) {
            // The value, 6000 or 3000 depending on the flag, is handed to the show listener with
            // this view.
            int i = ExperimentFlags.SAVE_TO_COLLECTION_LONG_DURATION.getValue().booleanValue() ? 6000 : 3000;
            viewModel.muted = true;
            // Slides the row from ctaHeight pixels below up to its resting place, inflating it
            // first if needed.
            ViewAnimator animator = ViewAnimator.of(getCtaView()).setAutoReverse(true).translationYFromTo(ctaHeight, 0.0f);
            animator.listener = new CtaShowAnimationListener(ProgressStateView.this, i);
            animator.start();
        }
    }
}
