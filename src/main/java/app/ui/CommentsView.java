/*
 * Holds the stub of the tags indicator together with the views, animator and carousel state bound
 * to it once it is inflated.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;

// The tags indicator over a feed video, inflated from its stub on the first bind.
public final class CommentsView implements OverlayView {
    public final ViewStub stub;
    public final VideoTagsAnimator tagsController = new VideoTagsAnimator();
    public RelativeLayout container;
    public SlideInAndOutIconView iconView;
    public WeakReference iconViewRef;
    public TextView tagCountText;
    public CarouselState viewModel;

    public CommentsView(ViewStub stub) {
        this.stub = stub;
    }

    public final void hide() {
        // Until the stub is inflated container is null, so hiding then does nothing.
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }
}
