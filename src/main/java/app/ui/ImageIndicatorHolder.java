/*
 * Shows a lock indicator icon from a ViewStub that is inflated only on first use.
 * onViewStateChanged acts only on state index 8. With locked2 set and no overlay showing, it shows
 * the open icon and may queue an open animation. With locked2 clear, it swaps in the close icon.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class ImageIndicatorHolder implements ViewStateBinder
{
    public ImageView imageView;
    public Media media;
    public PlaybackItemState viewState;

    public ViewStub stub;

    public ImageIndicatorHolder(ViewStub stub)
    {
        this.stub = stub;
    }

    public static ImageView getImageView(ImageIndicatorHolder imageIndicatorHolder)
    {
        // ViewStub.inflate works only once because the stub leaves its parent, so the inflated
        // view is cached and reused on later calls.
        if (imageIndicatorHolder.imageView == null)
        {
            imageIndicatorHolder.imageView = ((ImageView) imageIndicatorHolder.stub.inflate());
        }

        return imageIndicatorHolder.imageView;
    }

    @Override
    public final void onViewStateChanged(PlaybackItemState viewState, int stateIndex)
    {
        if (stateIndex == 8)
        {
            if (viewState.locked2)
            {
                if (!viewState.showingOverlay)
                {
                    ImageView imageView = getImageView(this);
                    imageView.setImageResource(R.drawable.wam_open);

                    ImageView imageView2 = getImageView(this);
                    if (imageView2.getVisibility() != View.VISIBLE)
                    {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    if (!this.viewState.animated)
                    {
                        Runnable r = new OpenAnimationRunnable(this);
                        // post puts the runnable on the view's message queue, so the animation
                        // starts after the current pass, once the icon is already visible.
                        imageView2.post(r);
                    }
                }
            }
            else
            {
                ImageView imageView = getImageView(this);
                imageView.setImageResource(R.drawable.wam_close);
            }
        }
    }
}
