/*
 * Shows queued snackbar items one at a time on a lazily inflated view. showNext fills the view
 * from the head of the queue and posts a runnable on it, while spring callbacks move the view by
 * translation. A spring value of 1 is shown and -1 is hidden. Reaching -1 hides the view, clears
 * current and shows the next item. A paused queue or a missing view makes showNext do nothing.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SnackbarQueue implements SpringListener {

    /**
     * Holds SnackbarItem objects; the head is the one showNext displays.
     */
    public final List queue = Collections.synchronizedList(new ArrayList());
    public boolean paused;
    public LazyViewStub snackbarView;
    public SnackbarCallback currentCallback;
    public Spring animator;
    public SnackbarItem current;
    public final AnimationCallback callback = new QueueAnimationCallback(this);

    public void animateOut(boolean immediate) {
        if (immediate) {
            // Immediate sets the spring at its hidden value at once instead of animating toward
            // it.
            animator.setCurrentValue(-1);
        } else {
            animator.setEndValue(-1).start();
        }
    }

    public void showNext() {
        if (queue.isEmpty() || snackbarView == null || paused) {
            return;
        }
        current = ((SnackbarItem) queue.get(0));
        this.currentCallback = current.callback;
        View snackbarLayout;
        if (!snackbarView.isInflated()) {
            snackbarLayout = snackbarView.getView();
            // On first inflation, the view starts one snackbar height below its place.
            snackbarLayout.setTranslationY(snackbarLayout.getResources().getDimensionPixelSize(R.dimen.design_snackbar_height));
        }
        snackbarLayout = snackbarView.getView();
        TextView message = (TextView) snackbarLayout.findViewById(R.id.snackbar_message);
        TextView button = (TextView) snackbarLayout.findViewById(R.id.snackbar_button);
        // A colour of 0 leaves the previous background in place.
        if (current.backgroundColor != 0) {
            snackbarLayout.setBackgroundColor(current.backgroundColor);
        }

        message.setText(current.message);

        if (current.hasAction) {
            button.setText(current.actionText);
            button.setOnClickListener(new SnackbarQueue$ActionClickListener(this));
            button.setVisibility(View.VISIBLE);
        } else {
            button.setText(null);
            button.setOnClickListener(null);
            button.setVisibility(View.GONE);
        }
        snackbarLayout.post(new SnackbarQueue$ShowNextRunnable(this));
        // The item leaves the queue once its view is filled; current keeps it while it is shown.
        queue.remove(queue.get(0));
    }

    @Override
    public void onShown(Spring spring) {
        if (spring.endValue == 1) {
            snackbarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateChanged(Spring spring) {
        if (spring.getCurrentValue() == 1 && current != null && current.dismissAfterDelay) {
            // A shown item marked to dismiss itself is taken down 1500 ms later.
            snackbarView.getView().postDelayed(new SnackbarQueue$DismissRunnable(this), 1500);
        } else if (spring.getCurrentValue() == -1) {
            snackbarView.setVisibility(View.GONE);
            queue.remove(current);
            current = null;
            // Reaching -1 frees the slot and starts the next queued item, if any.
            if (!queue.isEmpty()) {
                showNext();
            }
        }
    }

    @Override
    public void onAnimationUpdate(Spring spring) {
        float currentValue = (float) (spring.getCurrentValue());
        View view = snackbarView.getView();
        // Value 1 gives translation 0, value 0 one view height, and value -1 two heights.
        view.setTranslationY(((float) view.getHeight()) * (1 - currentValue));
    }

    @Override
    public void onIdle(Spring spring) {
    }
}
