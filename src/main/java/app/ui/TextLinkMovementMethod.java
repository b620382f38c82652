/*
 * Clicks the ClickableSpan under a lifted finger, highlights it on touch down, and forwards each
 * touch event to a view stored in the TextView's tag under tag_span_touch_key. That tag must hold
 * a View, or the cast and call fail. Every event then ends in Touch.onTouchEvent for scrolling.
 * getInstance hands out one shared instance, which has no fields and so carries no state between
 * views.
 */
package app.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class TextLinkMovementMethod extends LinkMovementMethod {
    private static TextLinkMovementMethod instance;

    public TextLinkMovementMethod() {
        super();
    }

    public static TextLinkMovementMethod getInstance() {
        // Creates the instance lazily on first use.
        if(TextLinkMovementMethod.instance == null) {
            TextLinkMovementMethod.instance = new TextLinkMovementMethod();
        }

        return TextLinkMovementMethod.instance;
    }

    @Override
    public final boolean onTouchEvent(TextView textview, Spannable spannable, MotionEvent motionevent) {
        Layout layout;
        int x;
        int y;
        ClickableSpan[] spans;
        int action = motionevent.getAction();
        // Only ACTION_UP and ACTION_DOWN look up spans; moves skip it.
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            x = ((int)motionevent.getX());
            y = ((int)motionevent.getY());
            // Turns the touch point into layout coordinates by removing padding and adding scroll:
            // x 50 with 10 left padding and scrollX 30 gives 70.
            int contentX = x - textview.getTotalPaddingLeft();
            int contentY = y - textview.getTotalPaddingTop();
            int scrolledX = contentX + textview.getScrollX();
            int scrolledY = contentY + textview.getScrollY();
            layout = textview.getLayout();
            // Start and end are the same character offset, so only spans covering the touched
            // character match.
            spans = spannable.getSpans(layout.getOffsetForHorizontal(layout.getLineForVertical(scrolledY), ((float)scrolledX)), layout.getOffsetForHorizontal(layout.getLineForVertical(scrolledY), ((float)scrolledX)), ClickableSpan.class);
            if(spans.length == 0) {
                // With no span under the touch, any span highlight is cleared and the event goes
                // to the shared tail below.
                Selection.removeSelection(spannable);
            }
            else {
                if(action == MotionEvent.ACTION_UP) {
                    // Clicks only while the window has focus.
                    if(textview.hasWindowFocus()) {
                        spans[0].onClick(textview);
                    }
                }
                else if(action == MotionEvent.ACTION_DOWN) {
                    // Highlights the span's range while the finger is down.
                    Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                }
                ((View)textview.getTag(R.id.tag_span_touch_key)).onTouchEvent(motionevent);
                return Touch.onTouchEvent(textview, spannable, motionevent);
            }
        }

        ((View)textview.getTag(R.id.tag_span_touch_key)).onTouchEvent(motionevent);
        return Touch.onTouchEvent(textview, spannable, motionevent);
    }
}
