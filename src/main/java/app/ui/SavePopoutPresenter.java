package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

// Handles the presentation and behavior of the save popout
public final class SavePopoutPresenter extends ScrollDelegate implements PopoutCallbacks {
    private final SavePopoutAnimator animator = new SavePopoutAnimator();
    private final int bottomMargin;
    private final BaseFragment fragment;
    private final PopoutSpringListener listener;
    // Inflated lazily from saveImageStub on the first bind
    private IgImageView saveImageView;
    private ViewStub saveImageStub;
    // Resting Y of the popout, set by updatePosition
    private float restingY;

    public SavePopoutPresenter(BaseFragment fragment, PopoutSpringListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        bottomMargin = this.fragment.getResources().getDimensionPixelSize(
                R.dimen.save_popout_margin_bottom);
    }

    private void updatePosition() {
        if (this.fragment.mView == null) {
            return;
        }
        // Position the popout at the bottom right, centered within the last fifth of the width
        int winWidth = this.fragment.mView.getWidth();
        int winHeight = this.fragment.mView.getHeight();
        int saveImageViewWidth = this.saveImageView.getMeasuredWidth();
        int saveImageViewHeight = this.saveImageView.getMeasuredHeight();
        int screenFifth = winWidth / 5;

        // This centres the popout inside the rightmost fifth. For example, with a width of 1000
        // and a view width of 100, X is 1000 − 50 − 100 = 850.
        saveImageView.setX(winWidth - (screenFifth - saveImageViewWidth) / 2 - saveImageViewWidth);
        restingY = winHeight - saveImageViewHeight - bottomMargin;
        saveImageView.setY(restingY);

        // The popout starts at scale 0 and is only shown as the spring or swipe progress scales it
        // up.
        saveImageView.setScaleX(0);
        saveImageView.setScaleY(0);
    }

    /**
     * Binds the given item to the popout image
     */
    @Override
    public final void bind(FeedItem feedItem, Context context) {
        if (feedItem.isEmpty()) {
            return;
        }

        if (saveImageView == null) {
            // A ViewStub can only be inflated once; later binds reuse the view held in
            // saveImageView.
            saveImageView = (IgImageView) saveImageStub.inflate();
            // The view is measured once with an exact size, because updatePosition reads its
            // measured width and height before any layout pass.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(
                    saveImageView.getResources().getDimensionPixelSize(
                            R.dimen.save_popout_size),
                    View.MeasureSpec.EXACTLY);
            saveImageView.measure(measureSpec, measureSpec);
            saveImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        updatePosition();

        saveImageView.setUrl(feedItem.getUrl(context));


        // pop popout up
        Spring spring = animator.system.createSpring(SavePopoutAnimator.CONFIG);
        spring.overshootClamping = false;
        // The spring is put at 1 before its end value is set, so it animates from 1 toward 0.
        spring.setCurrentValue(1.0)
                .setEndValue(0.0);
    }

    @Override
    public final void onSwipeProgress(float progress, boolean isLarge) {
        if (saveImageView == null) {
            return;
        }

        if (isLarge) {
            saveImageView.setScaleX(progress);
            saveImageView.setScaleY(progress);
        } else {
            // Small swipes start the popout at half size. Progress 0 gives a scale of 0.5 and
            // progress 1 gives 1.0.
            float scale = progress / 2.0f + 0.5f;

            saveImageView.setScaleX(scale);
            saveImageView.setScaleY(scale);

            // At low progress the popout is pushed below its resting Y. The offset is measured
            // from the resting Y, so repeated calls do not accumulate.
            saveImageView.setY(restingY + (1.0f - progress) * (bottomMargin + saveImageView.getWidth()));
        }
    }

    /**
     * Drops the reference to the popout image view
     */
    @Override
    public final void release() {
        saveImageView = null;
    }

    @Override
    public final void onViewCreated(View view) {
        saveImageStub = (ViewStub) view.findViewById(R.id.save_popout_image_stub);
    }

    @Override
    public final void onPause() {
        if (saveImageView != null) {
            updatePosition();
        }
        // Listeners are detached while paused; onResume attaches them again and replays any
        // animation still in flight.
        animator.setListener(null);
        animator.listeners.clear();
    }

    @Override
    public final void onResume() {
        animator.setListener(this);
        animator.listeners.add(listener);
        if (!animator.system.isIdle()) {
            animator.onSpringUpdate(animator.system);
        }
    }
}
