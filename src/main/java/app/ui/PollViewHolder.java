package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

/** The views of a poll sticker in a story: the poll image, its two options and the results. */
public class PollViewHolder {
    public View container;
    public ViewStub stub;
    public ImageView imageView;
    public View firstOptionView;
    public View secondOptionView;
    public TouchState firstTouchState;
    public TouchState secondTouchState;
    public Object mention;
    public Media media;
    public Object callbacks;
    public View resultsView;

    public PollViewHolder() {
    }

    public PollViewHolder(ViewStub stub) {
        this.stub = stub;
    }

    /** Whether an option reacts to touch, and its pressed look. */
    public static final class TouchState {
        public final View view;
        private boolean touchEnabled = true;

        TouchState(View view) {
            this.view = view;
        }

        public void setTouchEnabled(boolean enabled) {
            this.touchEnabled = enabled;
            if (this.view != null) {
                this.view.setClickable(enabled);
            }
        }

        public boolean isTouchEnabled() {
            return this.touchEnabled;
        }

        public void reset() {
            if (this.view != null) {
                this.view.setPressed(false);
                this.view.setScaleX(1.0f);
                this.view.setScaleY(1.0f);
            }
        }
    }

    public TouchState createTouchState(View view) {
        return new TouchState(view);
    }
}
