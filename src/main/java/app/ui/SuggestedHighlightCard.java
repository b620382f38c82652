/*
 * An end card that suggests a highlight: it is inflated lazily from a ViewStub, fades in or out
 * over 200 ms, and forwards publish and remove taps to its listener. The visibility field holds
 * the target state: show and hide set it before animating, then the animation callbacks make the
 * container VISIBLE when a fade starts and GONE when one ends, but only if the target is still
 * GONE. A cover bitmap is applied only when its request id matches the current highlightId.
 */
package app.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class SuggestedHighlightCard implements View.OnClickListener, ObservableLoadable, Animator.AnimatorListener, InflateListener {
    private final LazyViewStub container;
    private CircularImageView coverImage;
    public String highlightId;
    public SuggestionListener listener;
    private View publishButton;
    private View removeButton;
    public TextView title;
    /**
     * Holds View constants: 8 is GONE and 0 is VISIBLE; the card starts hidden.
     */
    private int visibility = 8;

    public final void hide() {
        // An uninflated card is already invisible, so hide does nothing rather than inflating the
        // stub just to fade it out.
        if (this.visibility != 8 && this.container.isInflated()) {
            this.visibility = 8;
            fadeAnimator(this, this.container.getView()).alpha(0.0f).start();
        }
    }

    public final void show() {
        if (this.visibility != 0) {
            this.visibility = 0;
            View view = this.container.getView();
            // Starts fully transparent; the container itself becomes VISIBLE in onAnimationStart.
            view.setAlpha(0.0f);
            fadeAnimator(this, view).alpha(1.0f);
        }
    }

    @Override
    public final void onLoadStarted(ImageRequest imageRequest) {
    }

    @Override
    public final void onLoadProgress(ImageRequest imageRequest, int i) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void bindViews(View view) {
        this.coverImage = (CircularImageView) view.findViewById(R.id.suggested_highlight_end_card_cover_image);
        this.title = (TextView) view.findViewById(R.id.suggested_highlight_end_card_title);
        this.publishButton = view.findViewById(R.id.suggested_highlight_end_card_publish_button);
        this.publishButton.setOnClickListener(this);
        this.removeButton = view.findViewById(R.id.suggested_highlight_end_card_remove_suggestion_button);
        this.removeButton.setOnClickListener(this);
    }

    @Override
    public final void onBitmapLoaded(ImageRequest imageRequest, Bitmap bitmap) {
        // Bitmaps that arrive late for an earlier highlight are ignored.
        if (imageRequest.getId().equals(this.highlightId)) {
            this.coverImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The target is checked again because a show during a fade-out sets it to 0, and the
        // container must then stay visible.
        if (this.visibility == 8) {
            this.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.container.setVisibility(View.VISIBLE);
    }

    public SuggestedHighlightCard(ViewStub viewStub) {
        this.container = new LazyViewStub(viewStub);
        // The card registers as the stub's inflate listener, so bindViews runs on the inflated
        // view.
        this.container.listener = this;
    }

    private static ViewPropertyAnimator fadeAnimator(SuggestedHighlightCard suggestedHighlightCard, View view) {
        return view.animate().setDuration(200).setListener(suggestedHighlightCard);
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.onClickStart(this, -317438823);
        // Publish taps need a listener that is also a PublishSuggestionListener; remove taps use
        // the plain listener.
        if (view == this.publishButton) {
            ((PublishSuggestionListener) this.listener).publish();
        } else if (view == this.removeButton) {
            this.listener.remove();
        }
        PerfTracer.onClickEnd(this, -85488644, token);
    }
}
