package app.ui;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

// Taps on a sponsored story's overlay text: a tap on a link opens it, any other tap goes on to the story viewer.
public class ReelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ReelTextHolder textHolder;
    public final ReelEventListener videoController;
    public final LinkTouchHelper linkTouchHelper;
    public final ReelRingState ringState;
    public final ReelItem item;

    public ReelGestureListener(ReelTextHolder textHolder, ReelEventListener videoController, LinkTouchHelper linkTouchHelper,
                               ReelRingState ringState, ReelItem item) {
        this.textHolder = textHolder;
        this.videoController = videoController;
        this.linkTouchHelper = linkTouchHelper;
        this.ringState = ringState;
        this.item = item;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return findLink(event) != null;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        ClickableSpan link = findLink(event);
        if (link == null) {
            return false;
        }
        link.onClick(this.textHolder.textView);
        return true;
    }

    private ClickableSpan findLink(MotionEvent event) {
        TextView textView = this.textHolder.textView;
        Layout layout = textView.getLayout();
        if (layout == null || !(textView.getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}
